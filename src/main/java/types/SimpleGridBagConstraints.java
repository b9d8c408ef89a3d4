package types;

import java.awt.GridBagConstraints;

/**
 * GridBagConstraints that only need a grid position. All other fields keep the defaults of
 * GridBagConstraints and can still be set afterwards.
 */
public class SimpleGridBagConstraints extends GridBagConstraints
{
    private static final long serialVersionUID = 1L;

    public SimpleGridBagConstraints(int gridx, int gridy)
    {
        super();
        this.gridx = gridx;
        this.gridy = gridy;
    }
}
