package translate;

import android.app.Activity;
import android.os.AsyncTask;

// The translation screen's worker: translates a text between two language codes and hands the result
// to the callback on the main thread. No file of the project names the translation service (its
// address, request or answer), so none is invented: no request is made and the callback gets null.
public class Translator {

    public interface TranslateCallback {
        void onTranslated(String translation);
    }

    public class TranslateTask extends AsyncTask<Void, Void, String> {
        private final TranslateCallback callback;

        public TranslateTask(Activity activity, String from, String to, String text, TranslateCallback callback) {
            this.callback = callback;
        }

        @Override
        protected String doInBackground(Void... unused) {
            return null;
        }

        @Override
        protected void onPostExecute(String translation) {
            callback.onTranslated(translation);
        }
    }
}
