/*
 * Lists the store setup rows from MainActivity.myDb as "item: value" and lets one value be edited
 * and saved. Clicking a row stores its item name in MainActivity.itemToEdit. viewsetuplist then
 * re-reads every row, and the row whose item matches that name sets idToEdit and
 * MainActivity.sagot, which fill the edit field. saveSetup writes the field back under idToEdit
 * through updateData and refreshes the list. The state lives in static fields, so a save targets
 * whichever id viewsetuplist last matched.
 */
package lordador.com.eruvisupos;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SetActivity extends AppCompatActivity {

    ListView lv_setup;
    EditText et_sagot;

    /**
     * Id of the row whose item equals MainActivity.itemToEdit, set only inside viewsetuplist.
     */
    public static String idToEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        lv_setup = findViewById(R.id.lv_setup);
        et_sagot = findViewById(R.id.et_sagot);

        // SETUP CLICK
        lv_setup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor res = MainActivity.myDb.getAlldata();
                // List positions follow cursor order because viewsetuplist adds exactly one entry
                // per row from the same query.
                res.moveToPosition(position);
                MainActivity.itemToEdit = res.getString(1);
                res.close();
                // Re-reading the rows matches the new itemToEdit and fills et_sagot with that
                // row's value.
                viewsetuplist();
            }
        });

        viewsetuplist();
    }

    public void viewsetuplist() {
        ArrayList<String> setuplist = new ArrayList<String>();
        Cursor res = MainActivity.myDb.getAlldata();
        while (res.moveToNext()) {
            String id = res.getString(0);
            String item = res.getString(1);
            String sagotdb = res.getString(2);
            // When several rows share an item name, the last match wins for both idToEdit and
            // sagot.
            if (item.equals(MainActivity.itemToEdit)) {
                idToEdit = id;
                MainActivity.sagot = sagotdb;
            }
            // For example, "Store Name: Corner Shop".
            setuplist.add(item + ": " + sagotdb);
        }
        res.close();
        // With no match, the field keeps whatever MainActivity.sagot held before.
        et_sagot.setText(MainActivity.sagot);

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, setuplist);
        lv_setup.setAdapter(adapter);
    }

    public void saveSetup(View v) {
        String sagot = et_sagot.getText().toString();
        // matches("") is true only for an empty string, so a value made only of spaces is saved.
        if (sagot.matches("")) {
            Toast.makeText(SetActivity.this, "No Setup details", Toast.LENGTH_LONG).show();
        } else {
            MainActivity.sagot = sagot;
            // The shared sagot is set before the write. A false result shows no toast and leaves
            // the list as it was.
            boolean isUpdated = MainActivity.myDb.updateData(idToEdit, MainActivity.itemToEdit, MainActivity.sagot);
            if (isUpdated) {
                Toast.makeText(SetActivity.this, "Data Updated", Toast.LENGTH_LONG).show();
                viewsetuplist();
            }
        }
    }

    public void reportView(View v) {
        startActivity(new Intent(getApplicationContext(), ReportcurrentdayActivity.class));
        // finish() ends this screen, and with back disabled these buttons are the only way out.
        finish();
    }

    public void mainView(View v) {
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        // back navigation is disabled on this screen
    }
}
