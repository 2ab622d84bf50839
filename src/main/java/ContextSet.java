/**
 * Groups two ThreeFieldRecord models and a Mode, each created per instance.
 */
public class ContextSet {
    public ThreeFieldRecord literalModel = new ThreeFieldRecord();
    public ThreeFieldRecord matchModel = new ThreeFieldRecord();
    public Mode posModel = new Mode();
}
