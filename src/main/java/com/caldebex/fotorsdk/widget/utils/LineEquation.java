/*
 * Builds the general line form A x + B y + C = 0 through two points and classifies other points by
 * the sign of A x + B y + C. Equal points give all-zero coefficients, and sideOf then returns -2
 * for every point. The BigDecimal copies appear only in toString.
 */
package com.caldebex.fotorsdk.widget.utils;

import android.graphics.PointF;

import com.caldebex.fotorsdk.utils.BigDecimalUtil;

import java.math.BigDecimal;

public class LineEquation {

    private final double coefA;

    private final double coefB;

    private final double coefC;

    private BigDecimal bigA;
    private BigDecimal bigB;
    private BigDecimal bigC;

    public LineEquation(PointF p1, PointF p2) {
        if (p1.x != p2.x || p1.y != p2.y) {
            final double x1 = BigDecimalUtil.convertsToDouble(p1.x);
            final double x2 = BigDecimalUtil.convertsToDouble(p2.x);
            final double y2 = BigDecimalUtil.convertsToDouble(p2.y);
            final double y1 = BigDecimalUtil.convertsToDouble(p1.y);

            // Example: p1 (0,0) and p2 (2,2) give B = -2, A = 2, C = 0.
            coefB = x1 - x2;
            coefA = y2 - y1;

            // Chosen so the expression is zero at p1, and therefore also at p2: (y2-y1)x1 +
            // (x1-x2)y1 + (y1-y2)x1 + (x2-x1)y1 = 0.
            coefC = ((y1 - y2) * x1) + ((x2 - x1) * y1);
        } else {
            coefA = 0;
            coefB = 0;
            coefC = 0;
        }

        initBigDecimals();
    }


    private void initBigDecimals() {
        bigA = BigDecimalUtil.getBD(coefA);
        bigB = BigDecimalUtil.getBD(coefB);
        bigC = BigDecimalUtil.getBD(coefC);
    }

    /**
     * 判断点在直线上所处的侧位
     * @param point
     * @return
     *
     *     <p> 0：落在线段上
     *     <p> -1：落在A侧 (left)
     *     <p> 1：落在B侧（right）
     *     <p> -2：无法判定
     */
    public int sideOf(PointF point) {
        final double x = BigDecimalUtil.convertsToDouble(point.x);
        final double y = BigDecimalUtil.convertsToDouble(point.y);

        if (coefB != 0) {
            /* line func: y = -(c + x * a) / b */
            final double pos = x * coefA + y * coefB + coefC;

            if (pos > 0) {
                return 1;
            } else if (pos < 0) {
                return -1;
            } else {
                return 0;
            }
        } else {
            // B is zero only for a vertical line (x1 == x2) or for equal points, so y plays no
            // part here.
            if (x * coefA + coefC > 0) {
                return 1;
            } else if (x * coefA + coefC < 0) {
                return -1;
            } else {
                // For a vertical line, x + C/A equals x - x1, so a point on the line returns 0.
                // For equal points, C/A is 0/0, which is NaN, so the comparison fails and -2 is
                // returned.
                final double delta = Math.abs(x + coefC / coefA);

                if (delta < 1e-7) {
                    return 0;
                }

                return -2;
            }
        }
    }

    @Override
    public String toString() {
        return "FotorLine{" +
                "A=" + coefA +
                ", B=" + coefB +
                ", C=" + coefC +
                ", bA=" + bigA +
                ", bB=" + bigB +
                ", bC=" + bigC +
                '}';
    }
}
