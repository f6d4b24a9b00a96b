// Stand-in for Luban (top.zibin.luban, not served here): only the members this app calls.
// Decides per path whether it is compressed; a path it rejects is handed on unchanged.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
