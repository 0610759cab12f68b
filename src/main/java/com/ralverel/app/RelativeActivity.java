package com.ralverel.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;

import java.util.HashMap;
import java.util.Map;

import yh.wl.R;

// Kinship terms: each button adds one step (father, mother, husband, wife, older/younger brother,
// older/younger sister, son, daughter) to the chain, and the term for the whole chain is shown.
public class RelativeActivity extends ToolActivity {
    static final String STEPS = "父母夫妻兄弟姐妹子女";
    private static final Map<String, String> TERMS = new HashMap<>();
    // A chain that names the same person as a shorter one: the part on the left becomes the one on the right.
    private static final String[][] SAME = {{"父妻", "母"}, {"母夫", "父"}, {"夫妻", ""}, {"妻夫", ""},
            {"兄父", "父"}, {"弟父", "父"}, {"姐父", "父"}, {"妹父", "父"},
            {"兄母", "母"}, {"弟母", "母"}, {"姐母", "母"}, {"妹母", "母"},
            {"兄兄", "兄"}, {"兄姐", "姐"}, {"姐兄", "兄"}, {"姐姐", "姐"},
            {"弟弟", "弟"}, {"弟妹", "妹"}, {"妹弟", "弟"}, {"妹妹", "妹"}};

    static {
        for (String entry : ("=我,父=爸爸,母=妈妈,夫=老公,妻=老婆,兄=哥哥,弟=弟弟,姐=姐姐,妹=妹妹,子=儿子,女=女儿,"
                + "父父=爷爷,父母=奶奶,母父=外公,母母=外婆,父兄=伯父,父弟=叔叔,父姐=姑妈,父妹=姑妈,"
                + "母兄=舅舅,母弟=舅舅,母姐=姨妈,母妹=姨妈,父兄妻=伯母,父弟妻=婶婶,父姐夫=姑父,父妹夫=姑父,"
                + "母兄妻=舅妈,母弟妻=舅妈,母姐夫=姨父,母妹夫=姨父,兄妻=嫂子,弟妻=弟媳,姐夫=姐夫,妹夫=妹夫,"
                + "兄子=侄子,兄女=侄女,弟子=侄子,弟女=侄女,姐子=外甥,姐女=外甥女,妹子=外甥,妹女=外甥女,"
                + "子妻=儿媳,女夫=女婿,子子=孙子,子女=孙女,女子=外孙,女女=外孙女,"
                + "妻父=岳父,妻母=岳母,夫父=公公,夫母=婆婆,妻兄=大舅子,妻弟=小舅子,妻姐=大姨子,妻妹=小姨子,"
                + "夫兄=大伯子,夫弟=小叔子,夫姐=大姑子,夫妹=小姑子").split(",")) {
            String[] pair = entry.split("=");
            TERMS.put(pair[0], pair[1]);
        }
    }

    @BindView(R.id.root)
    public ViewGroup root;

    private final StringBuilder chain = new StringBuilder();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_relative, R.string.亲戚称呼计算);

        ViewGroup grid = findViewById(R.id.grid);
        for (int i = 0; i < STEPS.length(); i++) {
            String step = STEPS.substring(i, i + 1);
            MaterialButton button = new MaterialButton(this);
            button.setText(TERMS.get(step));
            button.setOnClickListener(v -> {
                chain.append(step);
                show();
            });
            grid.addView(button);
        }
        findViewById(R.id.clear).setOnClickListener(v -> {
            chain.setLength(0);
            show();
        });
        show();
    }

    private void show() {
        StringBuilder said = new StringBuilder(TERMS.get(""));
        for (int i = 0; i < chain.length(); i++) {
            said.append('的').append(TERMS.get(chain.substring(i, i + 1)));
        }
        ((TextView) findViewById(R.id.chain)).setText(said);
        String term = termOf(chain.toString());
        ((TextView) findViewById(R.id.result)).setText(term == null ? getString(R.string.未知称呼) : term);
    }

    // The term for a chain of steps, after the chain is shortened where it names the same person; null if none is known.
    static String termOf(String chain) {
        String before;
        do {
            before = chain;
            for (String[] same : SAME) {
                chain = chain.replace(same[0], same[1]);
            }
        } while (!chain.equals(before));
        return TERMS.get(chain);
    }
}
