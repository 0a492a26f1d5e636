/*
 * Shows a list of strings as chips: the adapter owns the tags list, inflates one layout_tag_item
 * per tag and binds its text. submit swaps the whole list with a remove notification followed by
 * an insert notification.
 */
package tags;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The book detail screen's tag chips (laid out by a FlexboxLayoutManager).
 */
public final class TagsAdapter extends RecyclerView.Adapter<TagsAdapter.TagHolder> {
    public final ArrayList<String> tags = new ArrayList<>();

    /** Replaces the shown tags. */
    public final void submit(List<String> list) {
        // The old size is read before clearing, so the removal and insertion ranges each match the
        // list at that moment; 3 old tags and 5 new give remove(0, 3) then insert(0, 5).
        int old = this.tags.size();
        this.tags.clear();
        notifyItemRangeRemoved(0, old);
        this.tags.addAll(list);
        notifyItemRangeInserted(0, this.tags.size());
    }

    @Override
    public TagHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_tag_item, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(TagHolder holder, int position) {
        holder.text.setText(this.tags.get(position));
    }

    @Override
    public int getItemCount() {
        return this.tags.size();
    }

    public static final class TagHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public TagHolder(View view) {
            super(view);
            // The TextView is looked up once per holder, so binding only sets text.
            this.text = view.findViewById(R.id.tagText);
        }
    }
}
