/*
 * Receives a translation from Translator and passes it, with the activity given at construction,
 * to TransactionActivity.dispatchTranslated.
 */
package listener;

import com.ralverel.app.TransactionActivity;

import translate.Translator;

// Hands a finished translation to the translation screen.
public final class TranslateResultListener implements Translator.TranslateCallback {
    public final TransactionActivity owner;

    public TranslateResultListener(TransactionActivity activity) {
        this.owner = activity;
    }

    @Override
    public void onTranslated(String translation) {
        TransactionActivity.dispatchTranslated(owner, translation);
    }
}
