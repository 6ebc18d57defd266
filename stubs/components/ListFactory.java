// Stand-in for a Firebase component factory whose instance is a list (a set component's values):
// builds the list from the container.
package components;

import com.google.firebase.components.ComponentContainer;

public interface ListFactory {
    Object createList(ComponentContainer container);
}
