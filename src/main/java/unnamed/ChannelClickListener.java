// SKELETON ChannelClickListener
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import androidx.appcompat.app.AppCompatActivity;

public class ChannelClickListener implements AdapterView.OnItemClickListener {
    public ChannelClickListener(AppCompatActivity activity, int kind) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // SKELETON: to be written
    }
}
