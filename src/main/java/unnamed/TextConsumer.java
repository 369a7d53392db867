/*
 * Callback interface that receives one CharSequence per call through accept.
 */
package unnamed;

public interface TextConsumer {
    void accept(CharSequence charSequence);
}
