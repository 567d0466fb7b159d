// Stand-in for ExoMedia's prepared listener.
package c.b.a.a.b;

public interface d_2 {
    void a();
}
