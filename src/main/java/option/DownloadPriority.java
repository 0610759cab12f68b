package option;

// A download task's priority.
public enum DownloadPriority {
    DEFAULT
}
