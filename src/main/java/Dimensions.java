public class Dimensions {
    public int width;
    public int height;
}
