package com.ralverel.app;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import yh.wl.R;

// Random numbers: as many as the seek bar says, each between the two bounds (both included), listed.
public class RandomActivity extends ToolActivity {
    @BindView(R.id.root)
    public ViewGroup root;
    @BindView(R.id.textInputLayout1)
    public TextInputLayout textInputLayout1;
    @BindView(R.id.textInputEditText1)
    public TextInputEditText textInputEditText1;
    @BindView(R.id.textInputLayout2)
    public TextInputLayout textInputLayout2;
    @BindView(R.id.textInputEditText2)
    public TextInputEditText textInputEditText2;
    @BindView(R.id.seekbar1)
    public DiscreteSeekBar seekbar1;
    @BindView(R.id.button1)
    public MaterialButton button1;
    @BindView(R.id.button2)
    public MaterialButton button2;
    @BindView(R.id.rv)
    public RecyclerView rv;

    private final List<Integer> numbers = new ArrayList<>();
    private final Random random = new Random();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpScreen(R.layout.activity_random, R.string.随机数生成);

        rv.setAdapter(new NumberAdapter(numbers));
        button1.setOnClickListener(v -> {
            Integer min = read(textInputLayout1, textInputEditText1);
            Integer max = read(textInputLayout2, textInputEditText2);
            if (min == null || max == null) {
                return;
            }
            if (min > max) {
                textInputLayout2.setError(getString(R.string.最小值不能大于最大值));
                return;
            }
            numbers.clear();
            numbers.addAll(generate(random, min, max, seekbar1.getProgress()));
            rv.getAdapter().notifyDataSetChanged();
        });
        button2.setOnClickListener(v -> {
            numbers.clear();
            rv.getAdapter().notifyDataSetChanged();
        });
    }

    // The whole number in the field, or null with the field's error set.
    private Integer read(TextInputLayout layout, TextInputEditText field) {
        String text = field.getText().toString().trim();
        try {
            layout.setError(null);
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            layout.setError(getString(text.isEmpty() ? R.string.请输入文本内容 : R.string.转换失败));
            return null;
        }
    }

    static List<Integer> generate(Random random, int min, int max, int count) {
        List<Integer> result = new ArrayList<>();
        long span = (long) max - min + 1;
        for (int i = 0; i < count; i++) {
            result.add((int) (min + (long) (random.nextDouble() * span)));
        }
        return result;
    }

    static final class NumberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final List<Integer> numbers;

        NumberAdapter(List<Integer> numbers) {
            this.numbers = numbers;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView view = new TextView(parent.getContext());
            view.setPadding(16, 16, 16, 16);
            view.setTextSize(18);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(String.valueOf(numbers.get(position)));
        }

        @Override
        public int getItemCount() {
            return numbers.size();
        }
    }
}
