/**
 * Holds two plain int values: an entry count and a cell size.
 */
public class Dimensions {
    public int entries;
    public int cellSize;
}
