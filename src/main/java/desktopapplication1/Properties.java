/*
 * Static layout values shared by the whole program. Base widths and heights are given for font
 * size 11, and initialize(fontsize) scales them into the Dimension fields that components use as
 * sizes. Until initialize has run, the Dimension fields are null and the scaled ints are zero, so
 * it must be called before any component reads them. The two line colours are separate fixed
 * values that do not depend on the font size.
 */
package desktopapplication1;

import java.awt.Color;
import java.awt.Dimension;

public class Properties {
    public static boolean debugForceUpdate = false;
    public static String applicationVersion;
    public static String applicationTitle;
    /**
     * Widths and heights for font size 11; initialize scales these proportionally and never
     * changes them, so repeated calls with different sizes do not drift.
     */
    static int size1DimensionWidthBase = 75;
    static int size2DimensionWidthBase = 120;
    static int size3DimensionWidthBase = 180;
    static int size4DimensionWidthBase = 250;
    static int heightTwentyTwoBase = 22;
    static int heightTwentyFiveBase = 25;
    /**
     * Scaled results written by initialize; they stay zero until it is called.
     */
    static int size1DimensionWidth;
    static int size2DimensionWidth;
    static int size3DimensionWidth;
    static int size4DimensionWidth;
    static int heightTwentyTwo;
    static int heightTwentyFive;

    /**
     * Overwritten by initialize; the value 60 here only holds before that call.
     */
    public static int panelHeight = 60;
    public static int soundPanelHeight = 100;
    public static int inset = 2;

    public static Dimension size1Dimension;
    public static Dimension size2Dimension;
    public static Dimension size3Dimension;
    public static Dimension textFieldDimensionSmall;
    public static Dimension textFieldDimensionBig;
    public static Dimension comboBoxDimension;
    public static Dimension directionButtonsPanelDimension;
    public static Dimension directionButtonsDimension;
    public static Dimension label1Dimension;
    public static Dimension label2Dimension;
    public static Dimension panelDimensionMax;
    public static Dimension panelDimensionMin;
    public static Dimension panelDimensionPreferred;
    public static Dimension saveClosePanelDimension;

    public static int mainFrameMinWidth;
    
    /**
     * Multiplies before dividing so integer division loses at most one pixel. For example,
     * fontsize 13 gives 75*13/11 = 975/11 = 88 and 22*13/11 = 26, while fontsize 11 returns the
     * bases unchanged.
     */
    public static void initialize(int fontsize){
        Properties.size1DimensionWidth=Properties.size1DimensionWidthBase*fontsize/11;
        Properties.size2DimensionWidth=Properties.size2DimensionWidthBase*fontsize/11;
        Properties.size3DimensionWidth=Properties.size3DimensionWidthBase*fontsize/11;
        Properties.size4DimensionWidth=Properties.size4DimensionWidthBase*fontsize/11;
        Properties.heightTwentyTwo=Properties.heightTwentyTwoBase*fontsize/11;
        Properties.heightTwentyFive=Properties.heightTwentyFiveBase*fontsize/11;
        // Scales the literal 60 rather than the current panelHeight, so calling initialize twice
        // does not compound the scaling.
        Properties.panelHeight=60*fontsize/11;

        Properties.size1Dimension=new Dimension(Properties.size1DimensionWidth,Properties.heightTwentyTwo);
        Properties.size2Dimension=new Dimension(Properties.size2DimensionWidth,Properties.heightTwentyTwo);
        Properties.size3Dimension=new Dimension(Properties.size3DimensionWidth,Properties.heightTwentyTwo);
        Properties.textFieldDimensionSmall=new Dimension(Properties.size3DimensionWidth,Properties.heightTwentyTwo);
        Properties.textFieldDimensionBig=new Dimension(Properties.size4DimensionWidth,Properties.heightTwentyTwo);
        Properties.comboBoxDimension=new Dimension(Properties.size3DimensionWidth,Properties.heightTwentyTwo);
        Properties.directionButtonsPanelDimension=new Dimension(Properties.size2DimensionWidth,Properties.heightTwentyTwo);
        // Square buttons whose side is the scaled 22-pixel height.
        Properties.directionButtonsDimension=new Dimension(Properties.heightTwentyTwo,Properties.heightTwentyTwo);
        Properties.label1Dimension=new Dimension(Properties.size1DimensionWidth,Properties.heightTwentyFive);
        Properties.label2Dimension=new Dimension(Properties.size2DimensionWidth,Properties.heightTwentyFive);
        // These three panel sizes are fixed at 10x10 and do not scale with the font.
        Properties.panelDimensionMax=new Dimension(10,10);
        Properties.panelDimensionMin=new Dimension(10,10);
        Properties.panelDimensionPreferred=new Dimension(10,10);
        // Only the height follows the font size; the width of 160 is fixed.
        Properties.saveClosePanelDimension=new Dimension(160,Properties.panelHeight);

        Properties.mainFrameMinWidth=1300;
    }

    /**
     * Builds a new Color on every call rather than reusing one instance.
     */
    public static Color getLineColorA() {
        return new Color(214, 212, 211);
    }

    public static Color getLineColorB() {
        return new Color(234, 233, 233);
    }

}
