/*
 * Gates entry to LANLEZA_StartActivity behind the app's runtime permissions, both checked and
 * requested through LANLEZA_Utils. The allow button moves on at once if isPermissionGiven is
 * already true, otherwise it asks. onRequestPermissionsResult then repeats the same check. Each
 * path that moves on calls finish(), so back does not return to this screen.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.R;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_HelperResizer;
import lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.util.LANLEZA_Utils;

public class LANLEZA_PermissionActivity extends AppCompatActivity {
    ImageView btn_allow, logo;
    Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lanleza_activity_permission);
        mActivity = this;
        LANLEZA_HelperResizer.FS(this);

        // init must bind logo and btn_allow before setSize uses them.
        init();
        setSize();

        // Looks the button up again by id; it is the same view that init stored in btn_allow.
        findViewById(R.id.btn_allow).setOnClickListener(v -> {
            if (LANLEZA_Utils.isPermissionGiven(this)) {
                startActivity(new Intent(this, LANLEZA_StartActivity.class));
                finish();
            } else {
                LANLEZA_Utils.requestAppPermissions(this);
            }
        });
    }

    /**
     * The logo gets an 896x860 request with 150 top margin, and the allow button 617x143 with 400
     * top margin. Every call passes the true flag.
     */
    private void setSize() {
        LANLEZA_HelperResizer.setSize(logo, 896, 860, true);
        LANLEZA_HelperResizer.setSize(btn_allow, 617, 143, true);

        LANLEZA_HelperResizer.setMargin(logo, 0, 150, 0, 0);
        LANLEZA_HelperResizer.setMargin(btn_allow, 0, 400, 0, 0);
    }

    private void init() {
        logo = findViewById(R.id.logo);
        btn_allow = findViewById(R.id.btn_allow);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only REQUEST_ID_MULTIPLE_PERMISSIONS is handled. The state is read again through isPermissionGiven
        // instead of grantResults, so an empty or partial result still leads to the denied toast.
        if (requestCode == LANLEZA_Utils.REQUEST_ID_MULTIPLE_PERMISSIONS) {
            if (LANLEZA_Utils.isPermissionGiven(this)) {
                startActivity(new Intent(this, LANLEZA_StartActivity.class));
                finish();
            } else {
                // Shown each time the check fails, so the user can tap allow again to repeat the
                // request.
                Toast.makeText(this, "Permission denied.", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
