/*
 * Shows a grid of titles from the `titles` string array, paired with a fixed list of drawable ids.
 * The grid fades its cells in and opens a `DialogAbout` for the tapped cell. `onCreate` builds the
 * grid: it reads the titles, hands them and the icon ids to `MainAdapter`, wraps that adapter in
 * an `AlphaInAnimationAdapter` and attaches it to the grid. The back view and the system back key
 * both end the activity.
 */
package ir.daldara.taghvimm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.AlphaInAnimationAdapter;

public class AboutActivity extends Activity {
    private GridView gridView;

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The window feature has to be requested before `setContentView`, because the framework
        // throws once content has been added; that is why this line comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.about);

        // Titles come from resources while icons are a literal array below; the adapter receives
        // both, so keep their order in step when adding or removing an entry.
        String[] Titles = this.getResources().getStringArray(R.array.titles);

        gridView = (GridView) findViewById(R.id.gridView1);


        // The adapter gets this activity as its context, the title strings and the drawable ids in
        // display order.
        MainAdapter mAdapter = new MainAdapter(this, Titles, new int[]{R.drawable.lanterr,
                R.drawable.loghatmoein, R.drawable.unfolloww, R.drawable.jetbrowserr,
                R.drawable.romann,R.drawable.caferomann,R.drawable.pakhsh_zendee,R.drawable.telegramm
                ,R.drawable.nodbehh,R.drawable.salavate_khasee,R.drawable.doaahdd,R.drawable.sherakk,
                R.drawable.ziarat_ashooraa,R.drawable.dlinstaa,R.drawable.dicfa2enn
                ,R.drawable.arameshsabzz,R.drawable.flaplock,R.drawable.qurankarimm,R.drawable.zarbolmasalhayequranii,
        R.drawable.mafatihh,R.drawable.filterscreenn,R.drawable.payamakquranii,R.drawable.plucklock,R.drawable.taghvimm,R.drawable.sokhananbozorgann,
        R.drawable.keykshirinii,R.drawable.kamikhandee,R.drawable.apkmanagerr,R.drawable.ghazaheye_daryaeii,R.drawable.gosh_halgh_binii,R.drawable.ghazaheyeforiee
                ,R.drawable.qurann,R.drawable.dastyar_nett,R.drawable.old_phone_dialerr,R.drawable.oldphone_screenlockk,R.drawable.noor_browserr,R.drawable.wallpaperr,
                R.drawable.gallery_app_lockk,R.drawable.rsss,R.drawable.hamrahe_mann,R.drawable.torchh,
                R.drawable.widgetclockk,R.drawable.apphistoree,R.drawable.filemanagerr,R.drawable.elanlockk,
                R.drawable.battery,R.drawable.dastyarcopy,R.drawable.widgetlockk,R.drawable.ramboosterr,
                R.drawable.ugaa,R.drawable.gameahkamm,R.drawable.ezterabb,R.drawable.filmm,R.drawable.bazigarzann,R.drawable.bazigarmardd,
                R.drawable.mohitzendegimann,R.drawable.ravanshenasikodakann,R.drawable.moudshenasii,R.drawable.saladtorshisoss,R.drawable.hesadatt,R.drawable.dezamann,
                R.drawable.smsmahdavii,R.drawable.ravabet_fardii,R.drawable.dtalerzhii,R.drawable.dulabii,R.drawable.bimarihayeghodadii,
                R.drawable.giyahan_darooeii,R.drawable.bofuni,R.drawable.mavadmoghazii,R.drawable.anatomii,R.drawable.quransezabanee,
                R.drawable.bimarihayeghodadii,R.drawable.charbihaa,R.drawable.chashmm,R.drawable.maherajabb,R.drawable.shabarezoohaa,R.drawable.dastgahgovareshh,
                R.drawable.etemadbenafss,R.drawable.diabett,R.drawable.kasbokarr,R.drawable.adatharaftarhaa,R.drawable.modarastegii,R.drawable.taabirkhaabb,
                R.drawable.bardarii,R.drawable.shakhsiatt,R.drawable.ghessehaa,R.drawable.safarr,R.drawable.quranayebeayee
                ,R.drawable.zekrshomarr,R.drawable.maghzasabb,R.drawable.darshayekotahh,R.drawable.smsnourozz,R.drawable.alakii,R.drawable.vitaminhaa,
                R.drawable.ayatalkorsii,R.drawable.totiyayedidegann,R.drawable.khorakihaa,R.drawable.saratann,R.drawable.masrafdaroo,R.drawable.afsordegii,
                R.drawable.zangpishh,R.drawable.zangkhorr,R.drawable.dahandandann,R.drawable.toheedmafzal,R.drawable.majmaalbayann,R.drawable.metafizikmediteyshenn,
                R.drawable.razhayejavanii,R.drawable.khabb,R.drawable.hamechizghalbb,R.drawable.afzayeshghadd,R.drawable.almizann,R.drawable.dpezeshkii,
                R.drawable.feyzalalamm,R.drawable.sabkzendegii,R.drawable.mafahimquranii,R.drawable.sargarmi,R.drawable.maharathaye_zendegi,R.drawable.soalattafsirr,
                R.drawable.khasaess,R.drawable.aeinhamsardarii,R.drawable.rszz,R.drawable.moshaverekhh,R.drawable.moharamm,R.drawable.ravanshenasizz,
                R.drawable.hekayatt,R.drawable.savabb,R.drawable.bimarihaa,R.drawable.haghalyaghinn,R.drawable.azelmbedanimm,R.drawable.daroapp,
                R.drawable.tarikhislamm,R.drawable.merajalsaadee,R.drawable.rezhimvataghziee,R.drawable.elmii,R.drawable.erfann,R.drawable.olumquranii,
                R.drawable.khanedarii,R.drawable.moopostt,R.drawable.gomomii,R.drawable.mshoghli,R.drawable.ahkam,R.drawable.gqurani,
                R.drawable.maharathaye_zendegi,R.drawable.ezdevajvakhanevade,R.drawable.gmazhabi,R.drawable.bekhanid_bedanid,R.drawable.metafizik,R.drawable.mahdaviat,
                R.drawable.eynalhayat,R.drawable.montahiolamal,R.drawable.hayatolqolub,R.drawable.tanasobandam,R.drawable.ezdevaj,R.drawable.heliyatolmotaghin,
                R.drawable.moad,R.drawable.drhamrah,R.drawable.forough,R.drawable.manav,R.drawable.olama,R.drawable.tafsir,
                R.drawable.adiyeezkarr,R.drawable.akarbordii});

        // Decorates the real adapter so grid cells fade in as they appear; the grid itself only
        // sees this wrapper.
        AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(mAdapter);

        // The wrapper is told which grid it animates before it becomes that grid's adapter, since
        // the animations are run on that view's children.
        animationAdapter.setAbsListView(gridView);
        gridView.setAdapter(animationAdapter);

        View back = findViewById(R.id.back);
        // The custom back view simply ends this activity, returning to whatever started it.
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // The tapped cell's index is passed unchanged to the dialog, so the dialog's
                // per-item content is indexed the same way as the titles and icons above.
                DialogAbout cdd = new DialogAbout(AboutActivity.this, position);
                cdd.show();

            }
        });

    }




}
