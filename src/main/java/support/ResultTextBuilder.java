package support;

import dialog.TipDialogBuilder;

// Titles a tip and hands back an empty builder for its message.
public final class ResultTextBuilder {
    private ResultTextBuilder() {
    }

    public static StringBuilder start(TipDialogBuilder tip, int titleRes) {
        tip.setTitle(titleRes);
        return new StringBuilder();
    }
}
