/*
 * Callback interface that receives a single view through accept.
 */
package unnamed;

import android.view.View;

public interface ViewCallback
{
    void accept(View view);
}
