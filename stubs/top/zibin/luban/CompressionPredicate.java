/* Stand-in for the Luban image compression library (not served here): only the members this app calls. */
package top.zibin.luban;

/** Decides per path whether an image is compressed (true) or handed back as it is (false). */
public interface CompressionPredicate {
    boolean apply(String path);
}
