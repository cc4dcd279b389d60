/*
 * Describes one picture slot of an SVG collage: its placement rectangle, stacking order, kind and
 * the source of its outline. The outline is resolved lazily and cached in mMagicPath, first from a
 * named element in the template's global SVG file, then from the hole's own SVG file, and
 * otherwise as a plain rectangle built from rect. createAndroidPath then turns that outline into
 * an Android Path placed at rect, scaled to the canvas and shrunk by padding. rect must be set
 * before that call, since its corner is read unconditionally.
 */
package com.caldebex.fotorsdk.collage.entity;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;

import com.caldebex.fotorsdk.collage.svgutils.SVGElement;
import com.caldebex.fotorsdk.collage.svgutils.SVGParser;
import com.caldebex.fotorsdk.collage.utils.MagicPath;
import com.caldebex.fotorsdk.log.FotorLoggerFactory;
import com.caldebex.fotorsdk.plugins.PackDataSource.AssetSource;

import java.io.InputStream;
import java.util.List;

public class SVGHole {

    private static final String TAG = "SVGHole";

    private static final FotorLoggerFactory.Logger logger = FotorLoggerFactory.createLogger(TAG, FotorLoggerFactory.LoggerType.CONSOLE);

    public static enum Type {
        Image, Hole
    }

    private Type type;
    private String path;
    private String svgFile;
    private Rect rect;
    private int zIndex;
    private MagicPath mMagicPath;
    private SVGElement mSVGElement;

    private String name;

    public SVGHole() {
    }

    public SVGHole(SVGHole hole) {
        type = hole.type;
        path = hole.path;
        svgFile = hole.svgFile;
        if (hole.rect != null) {
            rect = new Rect(hole.rect);
        }
        zIndex = hole.zIndex;
        // The outline object is shared with the source hole, not copied, and the parsed SVG
        // element is not carried over, so the copy parses its file again if it needs it.
        if (hole.getMagicPath() != null) {
            mMagicPath = hole.getMagicPath();
        }
        name = hole.name;
    }

    private SVGElement getSVGElement(AssetSource assetSource, String svg) {
        // Only the first element of the file is kept; if opening or parsing fails the cache stays
        // null and the next call tries again.
        if (mSVGElement == null) {
            try {
                InputStream is = assetSource.openStream(svg);
                List<SVGElement> elements = SVGParser.parse(is);
                is.close();
                if (elements.size() > 0) {
                    mSVGElement = elements.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mSVGElement;
    }

    public Path createAndroidPath(Template template, float scale, AssetSource assetSource, float width, float height, float padding) {
        return createAndroidPath(template, scale, assetSource, width, height, padding, 0);
    }

    public Path createAndroidPath(Template template, float scale, AssetSource assetSource, float width, float height, float padding, float spacing) {
        // Fallback order when no global outline matched and this is a Hole: its own SVG file
        // first, otherwise a clockwise rectangle from rect, but only when path is also empty; a
        // non-empty path builds nothing here.
        if (getMagicPath(template, assetSource) == null && type.ordinal() == Type.Hole.ordinal()) { // path为空，其他模式，这里扩展

            if (!TextUtils.isEmpty(svgFile)) {
                SVGElement element = getSVGElement(assetSource, svgFile);
                setMagicPath(element.toMagicPath());
            } else {
                if (TextUtils.isEmpty(path)) { // 既不指定下载，也没有指定内部图形
                    mMagicPath = new MagicPath();
                    RectF rectF = new RectF(getRect());
                    mMagicPath.addRect(rectF, MagicPath.Direction.CW); // 矩形顺时针
                }
            }
        }
        Path resultPath = null;
        RectF old = null;
        // 添加可变spacing
        if (template.isMutableSpacing() && spacing != 0) { // 可变结点模式
            // spacing缩放系数scale
            old = mMagicPath.computeBounds();

            // The outward offset is divided by scale because the matrix below multiplies by scale:
            // spacing 4 at scale 0.5 grows the path by 8 template units.
            MagicPath path = mMagicPath.offset(spacing / scale);
            resultPath = path.toAndroidPath();
        } else {
            resultPath = mMagicPath.toAndroidPath();
        }

        // Bounds come from mMagicPath; when spacing was applied, the shift between these bounds
        // and the earlier ones is added to the anchor corner.
        RectF newRect = mMagicPath.computeBounds();

        float left = newRect.left;
        float top = newRect.top;
        if (old != null) {
            float xDistance = newRect.left - old.left;
            float yDistance = newRect.top - old.top;
            left += xDistance;
            top += yDistance;
        }


        logger.log("magic path bounds<<：" + mMagicPath.computeBounds(), "spacing:" + spacing);

        // Moves the path so its top-left bound sits on rect's corner, still in template units
        // before any scaling.
        float deltaX = rect.left - left;
        float deltaY = rect.top - top;
        if (deltaX != 0 || deltaY != 0) {
            resultPath.offset(deltaX, deltaY);
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);

        // Padding shrinks the layout uniformly about the canvas centre; with width 1000, height
        // 500 and padding 25 the factors are 0.95 and 0.9, and the smaller, 0.9, is used so both
        // sides keep at least the padding.
        float resizeScale = Math.min((width - padding * 2) / width, (height - padding * 2) / height);
        matrix.postScale(resizeScale, resizeScale, width * 0.5f, height * 0.5f);

        resultPath.transform(matrix);
        // A separate copy of the transformed path is returned.
        return new Path(resultPath);
    }

    public MagicPath getMagicPath() {
        return mMagicPath;
    }

    /**
     * Looks the outline up by name among the template's global SVG elements and takes the first
     * match; an empty name or no match leaves it null and repeats the search next call, while a
     * cached outline skips the lookup.
     */
    public MagicPath getMagicPath(Template template, AssetSource assetSource) {
        if (mMagicPath == null) {
            List<SVGElement> elements = template.getGlobalSVGElements(assetSource);
            if (elements != null) {

                for (SVGElement element : elements) {
                    if (!TextUtils.isEmpty(name) && name.equals(element.getName())) {
                        mMagicPath = element.toMagicPath();
                        logger.log("fetch successful magic path from global svg file:" + template.getGlobalSVGFile() + "->" + name);
                        break;
                    }
                }
            }
        }
        return mMagicPath;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public Rect getRect() {
        return rect;
    }

    public String getSVGFile() {
        return svgFile;
    }

    public Type getType() {
        return type;
    }

    public int getzIndex() {
        return zIndex;
    }

    public void setMagicPath(MagicPath magicPath) {
        this.mMagicPath = magicPath;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }

    public void setSVGFile(String svgFile) {
        this.svgFile = svgFile;
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setzIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
