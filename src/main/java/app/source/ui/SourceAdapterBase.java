/*
 * Empty abstract RecyclerView adapter base that SourceListAdapter extends.
 */
package app.source.ui;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SourceAdapterBase extends RecyclerView.Adapter {
}
