/* Stand-in for the SVGAPlayer library (not served here): only the members this app calls. */
package com.opensource.svgaplayer;

/** A found animation file. The vendor's animation format is not decoded here, so it holds nothing. */
public class SVGAVideoEntity {
    SVGAVideoEntity() {
    }
}
