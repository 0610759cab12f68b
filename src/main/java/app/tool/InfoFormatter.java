package app.tool;

// The device information's lines: appends a value and its separator to the line being built.
public final class InfoFormatter {
    private InfoFormatter() {
    }

    public static StringBuilder appendTo(StringBuilder line, String value, String separator, StringBuffer text) {
        return line.append(value).append(separator);
    }
}
