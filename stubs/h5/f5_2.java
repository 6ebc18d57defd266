// Stand-in for the Google Play services client's connection-failed listener (R8 name f5_2).
package h5;

import v4.b_2;

public interface f5_2 {
    void a(b_2 result);
}
