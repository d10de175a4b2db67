/*
 * Does its whole job once, in onCreate. It shows the shared Public_Variables.Edit_Img, writes it
 * as a quality-100 JPEG to a new file from Insta_Square.getOutputMediaFile, publishes that path in
 * Public_Variables.urlForShareImage and then starts ShareActivity, which reads the path.
 */
package peltefen.a3dwatereffects;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shows the edit area captured by Insta_Square, saves it under Pictures/3D Water and opens
 * ShareActivity with the saved file.
 */
public class Photo_Editor extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photo_editor);
        ((ImageView) findViewById(R.id.img_edit)).setImageBitmap(Public_Variables.Edit_Img);
        // The same folder and naming as the editor's camera captures.
        File file = Insta_Square.getOutputMediaFile(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        // try-with-resources closes the stream before the path is published, so the file is
        // complete when ShareActivity opens it.
        try (FileOutputStream out = new FileOutputStream(file)) {
            Public_Variables.Edit_Img.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            // On a write failure the message is toasted, and returning here leaves
            // urlForShareImage at its earlier value and ShareActivity unstarted.
            return;
        }
        Public_Variables.urlForShareImage = file.getPath();
        startActivity(new Intent(this, ShareActivity.class));
    }
}
