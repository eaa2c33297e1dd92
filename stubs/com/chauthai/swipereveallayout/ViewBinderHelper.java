// Stand-in for the SwipeRevealLayout library's ViewBinderHelper: keeps each row's open or closed
// state by the id it is bound with, so a recycled layout takes the state of the row it now shows.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private final Set<String> openIds = new HashSet<>();

    public void bind(SwipeRevealLayout layout, String id) {
        // The row that this layout showed until now keeps the state the layout has.
        for (Map.Entry<String, SwipeRevealLayout> entry : layouts.entrySet()) {
            if (entry.getValue() == layout) {
                remember(entry.getKey(), layout.isOpened());
                layouts.remove(entry.getKey());
                break;
            }
        }
        SwipeRevealLayout previous = layouts.put(id, layout);
        if (previous != null) {
            remember(id, previous.isOpened());
        }
        if (openIds.contains(id)) {
            layout.open(false);
        } else {
            layout.close(false);
        }
    }

    public void closeLayout(String id) {
        openIds.remove(id);
        SwipeRevealLayout layout = layouts.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    private void remember(String id, boolean open) {
        if (open) {
            openIds.add(id);
        } else {
            openIds.remove(id);
        }
    }
}
