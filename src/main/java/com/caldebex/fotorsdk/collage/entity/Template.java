/*
 * Holds one collage layout loaded from a pack: its size, border and styling values, thumbnails,
 * and the cells that receive pictures, either polygons over a vertex list or SVG holes. The layout
 * type decides which cell list is read, for example by getPictureCount and getRatio. A named
 * global SVG file is parsed on first request through an AssetSource and cached, and SVGHole
 * resolves its outlines from those cached elements by name. The copy constructor rebuilds each
 * list element by element through each type's own copy constructor.
 */
package com.caldebex.fotorsdk.collage.entity;

import android.graphics.PointF;
import android.text.TextUtils;

import com.caldebex.fotorsdk.collage.svgutils.SVGElement;
import com.caldebex.fotorsdk.collage.svgutils.SVGParser;
import com.caldebex.fotorsdk.plugins.PackDataSource.AssetSource;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Template {

    public static enum LayoutType {
        Polygon, Circle, Shape, Curve, Poster, SVG
    }

    /**
     * Default width and height in template units when no size is set, giving a square with ratio
     * 1.
     */
    private static final int TEMPLATE_DEFAULT_SIZE = 2200;

    private ArrayList<Attachment> attachments;
    private ArrayList<Axis> axes;
    private float borderMargin;
    private float borderSpacing;
    /**
     * Read only for Polygon layouts; other types derive the ratio from the original size.
     */
    private float ratio = 1.0f;
    private String name;
    /**
     * Kept as given; getPictureCount counts the polygon or hole list instead of reading this.
     */
    private int numberOfHole = 0;
    private int originalHeight;
    private int originalWidth;
    private String mediumThumbnail;
    private String smallThumbnail;
    private String background;
    private String globalSVGFile;
    private float shadowStrength;
    private float roundness;
    /**
     * When true, SVGHole.createAndroidPath grows each hole outline outward by a non-zero spacing.
     */
    private boolean mutableSpacing;

    private ArrayList<Polygon> polygons;
    private ArrayList<SVGHole> svgHoles;

    /**
     * Selects the active cell list: polygons with vertices for Polygon, svgHoles for SVG.
     */
    private LayoutType type;
    /**
     * Points in unit coordinates that polygons refer to by index.
     */
    private ArrayList<PointF> vertices;

    /**
     * Parsed content of globalSVGFile; null until parsed or set.
     */
    private List<SVGElement> mGlobalSVGElements;

    public Template() {
        borderSpacing = 0;
        borderMargin = 0;
        originalWidth = TEMPLATE_DEFAULT_SIZE;
        originalHeight = TEMPLATE_DEFAULT_SIZE;
    }

    /**
     * Null lists in the source stay null in the copy rather than becoming empty.
     */
    public Template(Template template) {
        {
            if (template.attachments != null) {
                attachments = new ArrayList<Attachment>();
                for (Attachment attachment : template.attachments) {
                    attachments.add(new Attachment(attachment));
                }
            }
        }
        {
            if (template.axes != null) {
                axes = new ArrayList<Axis>();
                for (Axis axis : template.axes) {
                    axes.add(new Axis(axis));
                }
            }
        }

        borderMargin = template.borderMargin;
        borderSpacing = template.borderSpacing;
        name = template.name;
        numberOfHole = template.numberOfHole;
        originalWidth = template.originalWidth;
        originalHeight = template.originalHeight;
        mediumThumbnail = template.mediumThumbnail;
        smallThumbnail = template.smallThumbnail;
        background = template.background;
        globalSVGFile = template.globalSVGFile;
        shadowStrength = template.shadowStrength;
        roundness = template.roundness;
        mutableSpacing = template.mutableSpacing;

        if (template.polygons != null) {
            polygons = new ArrayList<Polygon>();
            for (Polygon polygon : template.polygons) {
                polygons.add(new Polygon(polygon));
            }
        }
        if (template.svgHoles != null) {
            svgHoles = new ArrayList<SVGHole>();
            for (SVGHole hole : template.svgHoles) {
                svgHoles.add(new SVGHole(hole));
            }
        }

        type = template.type;
        // Points are copied by value, so moving a vertex in one template leaves the other
        // unchanged.
        if (template.vertices != null) {
            vertices = new ArrayList<PointF>();
            for (PointF point : template.vertices) {
                vertices.add(new PointF(point.x, point.y));
            }
        }

        // Already parsed global elements are copied too, so the copy does not need to read the SVG
        // file again.
        if (template.mGlobalSVGElements != null) {
            mGlobalSVGElements = new ArrayList<SVGElement>();
            for (SVGElement element : template.mGlobalSVGElements) {
                SVGElement result = new SVGElement(element);
                mGlobalSVGElements.add(result);
            }
        }
        ratio = template.ratio;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public ArrayList<Axis> getAxes() {
        return axes;
    }

    public String getBackground() {
        return background;
    }

    public float getBorderMargin() {
        return borderMargin;
    }

    public float getBorderSpacing() {
        return borderSpacing;
    }

    /**
     * Parses the global SVG file on the first call and caches the list; with no global file, or
     * after a failed open or parse, it returns null, and a failed attempt is retried on the next
     * call.
     */
    public List<SVGElement> getGlobalSVGElements(AssetSource assetSource) {
        if (mGlobalSVGElements == null && hasGlobalSVGFile()) {
            try {
                InputStream is = assetSource.openStream(getGlobalSVGFile());
                List<SVGElement> elements = SVGParser.parse(is);
                setGlobalSVGElements(elements);
                is.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return mGlobalSVGElements;
    }

    public String getGlobalSVGFile() {
        return globalSVGFile;
    }

    public String getMediumThumbnail() {
        return mediumThumbnail;
    }

    public String getName() {
        return name;
    }

    public int getNumberOfHole() {
        return numberOfHole;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    /**
     * Counts the cells of the active list; Circle, Shape, Curve and Poster layouts report 0, and
     * for Polygon or SVG the matching list must be set.
     */
    public int getPictureCount() {
        if (getType() == LayoutType.Polygon) {
            return getPolygons().size();
        } else if (getType() == LayoutType.SVG) {
            return getSvgHoles().size();
        }
        return 0;
    }

    public ArrayList<Polygon> getPolygons() {
        return polygons;
    }

    public float getRatio() {
        // Polygon layouts use the stored ratio, which defaults to 1.0; every other type divides
        // width by height, so 3000 by 2000 gives 1.5 and the default 2200 square gives 1.0.
        if (getType() == LayoutType.Polygon) {
            return ratio;
        }
        return (float) getOriginalWidth() / (float) getOriginalHeight();
    }

    public float getRoundness() {
        return roundness;
    }

    public float getShadowStrength() {
        return shadowStrength;
    }

    public String getSmallThumbnail() {
        return smallThumbnail;
    }

    public ArrayList<SVGHole> getSvgHoles() {
        return svgHoles;
    }

    public LayoutType getType() {
        return type;
    }

    public ArrayList<PointF> getVertices() {
        return vertices;
    }

    public boolean hasGlobalSVGFile() {
        return !TextUtils.isEmpty(globalSVGFile);
    }

    public boolean isMutableSpacing() {
        return mutableSpacing;
    }

    public void setAttachments(ArrayList<Attachment> attachments) {
        this.attachments = attachments;
    }

    public void setAxes(ArrayList<Axis> axes) {
        this.axes = axes;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public void setBorderMargin(float borderMargin) {
        this.borderMargin = borderMargin;
    }

    public void setBorderSpacing(float borderSpacing) {
        this.borderSpacing = borderSpacing;
    }

    /**
     * Stores the given list itself; even an empty list counts as parsed afterwards.
     */
    public void setGlobalSVGElements(List<SVGElement> elements) {
        mGlobalSVGElements = elements;
    }

    public void setGlobalSVGFile(String globalSVGFile) {
        this.globalSVGFile = globalSVGFile;
    }

    public void setMediumThumbnail(String mediumThumbnail) {
        this.mediumThumbnail = mediumThumbnail;
    }

    public void setMutableSpacing(boolean mutableSpacing) {
        this.mutableSpacing = mutableSpacing;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfHole(int numberOfHole) {
        this.numberOfHole = numberOfHole;
    }

    public void setOriginalHeight(int originalHeight) {
        this.originalHeight = originalHeight;
    }

    public void setOriginalWidth(int originalWidth) {
        this.originalWidth = originalWidth;
    }

    public void setPolygons(ArrayList<Polygon> polygons) {
        this.polygons = polygons;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setRoundness(float roundness) {
        this.roundness = roundness;
    }

    public void setShadowStrength(float shadowStrength) {
        this.shadowStrength = shadowStrength;
    }

    public void setSmallThumbnail(String smallThumbnail) {
        this.smallThumbnail = smallThumbnail;
    }

    public void setSvgHoles(ArrayList<SVGHole> svgHoles) {
        this.svgHoles = svgHoles;
    }

    public void setType(LayoutType type) {
        this.type = type;
    }

    public void setVertices(ArrayList<PointF> vertices) {
        this.vertices = vertices;
    }

    /**
     * True once any list is cached, including an empty one, so it does not show whether any
     * element exists.
     */
    public boolean wasParsedSVGElements() {
        return mGlobalSVGElements != null;
    }
}
