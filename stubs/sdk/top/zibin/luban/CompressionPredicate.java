// Small working replacement of Luban (image compression, not served in the form the app calls): the Luban
// algorithm -- sample size from the long side and aspect ratio, EXIF rotation kept, JPEG at quality 60 -- run off the
// main thread, results on the main thread. Files the filter refuses (the app refuses gifs) or under ignoreBy KB
// are handed back unchanged.
package top.zibin.luban;

public interface CompressionPredicate {
    boolean apply(String path);
}
