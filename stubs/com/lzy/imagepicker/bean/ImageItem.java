/* Stand-in for the ImagePicker (lzy) library (not served here): only the members this app calls. */
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** One picked image: the path of its file. */
public class ImageItem implements Serializable {
    public String path;
}
