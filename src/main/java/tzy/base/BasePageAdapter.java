package tzy.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter of a paged list: the first page replaces the items (with optional extra data such as a
 * header, keyed by int), later pages are appended. getNextPage is the page to request next.
 */
public abstract class BasePageAdapter<T, VH extends RecyclerView.ViewHolder> extends BaseRecyclerAdapter<T, VH> {

    protected static final int SET_DATA_REPLACE = 0;
    protected static final int SET_DATA_APPEND = 1;

    private int page;
    private SparseArray<?> extraData;

    public int getNextPage() {
        return page + 1;
    }

    public Object getExtraData(int key) {
        return extraData == null ? null : extraData.get(key);
    }

    public void setFirstPage(List<T> data, SparseArray<?> extras) {
        page = 1;
        extraData = extras;
        items = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        notifyRange(0, SET_DATA_REPLACE);
    }

    /**
     * An empty page is not counted, so the same page number is asked for again next time.
     */
    public void addPage(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        if (items == null) {
            items = new ArrayList<>();
        }
        int start = items.size();
        page++;
        items.addAll(data);
        notifyRange(start, SET_DATA_APPEND);
    }

    /**
     * position is where the new data starts; subclasses with rows before the data shift it.
     */
    protected void notifyRange(int position, int setDataType) {
        if (setDataType == SET_DATA_REPLACE) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position, getItemCount() - position);
        }
    }
}
