/**
 * Holds five Bytes models, each created with the object, for literals, distances, lengths,
 * positions and alignment.
 */
public class CoderContexts {
    public Bytes literalModel = new Bytes();
    public Bytes distanceModel = new Bytes();
    public Bytes lengthModel = new Bytes();
    public Bytes positionModel = new Bytes();
    public Bytes alignModel = new Bytes();
}
