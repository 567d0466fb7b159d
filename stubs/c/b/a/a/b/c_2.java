// Stand-in for ExoMedia's error listener.
package c.b.a.a.b;

public interface c_2 {
    boolean a(Exception e);
}
