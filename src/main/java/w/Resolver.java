// The code that resolves a future: handed the future's completer once, it starts the work that
// completes it and returns a short description of that work (kept as the completer's tag).
package w;

public interface Resolver {

    Object a(Completer completer);
}
