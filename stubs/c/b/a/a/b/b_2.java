// Stand-in for ExoMedia's completion listener.
package c.b.a.a.b;

public interface b_2 {
    void a();
}
