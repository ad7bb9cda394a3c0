package ads.identifier;

/** Interface for sinks. */
public interface Sink {

}
