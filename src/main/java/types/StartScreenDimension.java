package types;

import java.awt.Dimension;

/**
 * Size of the start screen for n tiles per row and n rows. A tile is 280x280 with an inset of
 * 2 on every side (see gui.StartScreenButton); the menu bar (26) and the tool bar (50) of the
 * main window come on top of the height.
 */
public class StartScreenDimension extends Dimension
{
    private static final long serialVersionUID = 1L;

    /** Tile size including the insets on both sides */
    public static final int TILE_SIZE = 280 + 2 * 2;
    /** Menu bar plus tool bar of the main window */
    public static final int TOOLBAR_HEIGHT = 26 + 50;

    public StartScreenDimension(int n)
    {
        super(n * TILE_SIZE, n * TILE_SIZE + TOOLBAR_HEIGHT);
    }
}
