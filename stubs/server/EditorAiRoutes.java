// Stand-in server (see StandInServer): the paths of the photo editor's AI features (object remover,
// AI replace, AI extender, GoArt, AI beauty and makeup, segmentation). Their tasks are AiRoutes'
// tasks; what a real server generates is the uploaded picture changed plainly (made grey, cut to its
// subject, the masked part filled with the picture's mean colour, enlarged to the asked size).
package server;

import java.awt.image.BufferedImage;

public class EditorAiRoutes {
    static void register(StandInServer s, AiRoutes ai) {
    }

    /** The picture in grey: each pixel's mean of red, green and blue. */
    static BufferedImage grey(BufferedImage in) {
        BufferedImage out = new BufferedImage(in.getWidth(), in.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < in.getHeight(); y++) {
            for (int x = 0; x < in.getWidth(); x++) {
                int rgb = in.getRGB(x, y), v = (((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3;
                out.setRGB(x, y, 0xff000000 | v << 16 | v << 8 | v);
            }
        }
        return out;
    }
}
