// Stand-in for a factory interface in Glide's package that DialogUtils implements: it makes a
// new, empty list.
package com.bumptech.glide.manager;

public interface EmptyListFactory {
    Object newList();
}
