// Stand-in for media3-ui PlayerControlView's PlaybackSpeedAdapter (o4.k_2): one text row
// per speed; b holds the speeds, c the selected row, d the control view.
package o4;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class k_2 extends RecyclerView.Adapter<k_2.Holder> {
    public final String[] texts;
    public final float[] b;
    public int c;
    public final q_2 d;

    public k_2(q_2 controlView, String[] texts, float[] speeds) {
        this.d = controlView;
        this.texts = texts;
        this.b = speeds;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds a bare TextView with no click handling, unlike the library's speed adapter, which
        // inflates a sub-settings row with a check mark.
        return new Holder(new TextView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.text.setText(texts[position]);
        holder.text.setSelected(position == c);
    }

    @Override
    public int getItemCount() {
        return texts.length;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final TextView text;

        public Holder(TextView text) {
            super(text);
            this.text = text;
        }
    }
}
