// Stand-in for the SVG library's parsed picture: draws the document through androidsvg at its
// own size, in the canvas's current transform.
package unnamed;

import android.graphics.Canvas;

import com.caverock.androidsvg.SVG;

public class SvgImage {
    public final SVG svg;

    public SvgImage(SVG svg) {
        this.svg = svg;
    }

    public void draw(Canvas canvas) {
        svg.renderToCanvas(canvas);
    }
}
