package option;

// A download task's mode.
public enum DownloadMode {
    DEFAULT
}
