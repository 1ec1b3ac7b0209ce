package recycler.items;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * The rows of a list adapter, each an item with its view type, in the order added.
 */
public class TypedItemList {

    private final List<Object> items = new ArrayList<>();
    private final List<Integer> types = new ArrayList<>();

    /**
     * One row, whatever the item (a whole list included).
     */
    public void add(int type, Object item) {
        items.add(item);
        types.add(type);
    }

    /**
     * One row per element.
     */
    public void addAll(int type, Collection<?> elements) {
        for (Object element : elements) {
            add(type, element);
        }
    }

    public void clear() {
        items.clear();
        types.clear();
    }

    public int size() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public int getItemType(int position) {
        return types.get(position);
    }

    /**
     * How many different view types the rows have.
     */
    public int getTypeCount() {
        return new HashSet<>(types).size();
    }
}
