public class Rgb {
    //red component
    int red;
    //green component
    int green;
    //blue component
    int blue;
    /**
     * Static, so one checkFlag value serves every Rgb instance.
     */
    public static int checkFlag = 0;
}
