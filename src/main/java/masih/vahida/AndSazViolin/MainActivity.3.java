package masih.vahida.AndSazViolin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import masih.vahida.and_saz_violin_demo.R;

/**
 * Activity for a ten-key instrument: key labels follow the chosen note-name preset, and touch
 * positions are mapped to keys by screen rectangles.
 */
public class MainActivity extends Activity {
	/**
	 * Transpose value passed with every note that Ontouch starts.
	 */
	private float main_transpose;
	/**
	 * Zero-based octave; refresh_octave_key shows it plus one.
	 */
	int octave;
	/**
	 * Last key index played for each touch index. Ontouch reads and writes Prev[Index], so the
	 * array must be longer than any index it is given.
	 */
	int[] Prev;
	/**
	 * Hit areas for the ten keys in raw screen coordinates. Ontouch reads indices 0 to 9, so at
	 * least ten entries must be filled.
	 */
	Rect buttomrect[];

	/**
	 * When true, a new key stops all sounds first, so only one note sounds at a time.
	 */
	boolean ontouchstop;
	Button[] key;
	/**
	 * Function buttons; index 3 shows the octave label.
	 */
	Button[] func_key;

	/**
	 * Silences rhythm, chords and notes, then plays the sample music while the help dialog is up.
	 * Cancelling the dialog stops the sample music. Each link button stops it before opening its
	 * address.
	 */
	public void show_help_menu() {
		// These three stops come before play_sample_music so only the sample is heard.
		stop_rhythm();
		stop_all_accords();
		stop_all_sounds();
		play_sample_music();

		AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
		LayoutInflater inflater = getLayoutInflater();
		View view = inflater.inflate(R.layout.activity_help_menu, null);
		dialog.setView(view);
		dialog.create();
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

			@Override
			public void onCancel(DialogInterface dialog) {
				stop_sample_music();
			}
		}).show();
		// Lookups go through the inflated view passed to setView, so they find the dialog's
		// buttons.
		Button help_menu_bot1 = (Button) view.findViewById(R.id.help_menu1),
				help_menu_bot2 = (Button) view.findViewById(R.id.help_menu2),
				help_menu_bot3 = (Button) view.findViewById(R.id.help_menu3),
				help_saz_organ = (Button) view
						.findViewById(R.id.help_saz_organ),
				help_saz_ney = (Button) view.findViewById(R.id.help_saz_ney),
				help_saz_azari = (Button) view.findViewById(R.id.help_saz_azari),
				help_saz_arabi = (Button) view.findViewById(R.id.help_saz_arabi),
				help_saz_guitar_electric = (Button) view
						.findViewById(R.id.help_saz_guitar_electric),
				help_saz_piano = (Button) view.findViewById(R.id.help_saz_piano),
				help_saz_santoor = (Button) view
						.findViewById(R.id.help_saz_santoor),
				help_saz_kordi = (Button) view.findViewById(R.id.help_saz_kordi),
				help_dj_istanbuli = (Button) view
						.findViewById(R.id.help_dj_istanbuli),
				help_saz_harmonica = (Button) view
						.findViewById(R.id.help_saz_harmonica),
				help_saz_organ_two = (Button) view
						.findViewById(R.id.help_saz_organ_two),
				help_saz_oud = (Button) view.findViewById(R.id.help_saz_oud),
				help_saz_hendi = (Button) view.findViewById(R.id.help_saz_hendi),
				help_saz_organ_film = (Button) view
						.findViewById(R.id.help_saz_organ_film),
				help_saz_ney_film = (Button) view
						.findViewById(R.id.help_saz_ney_film),
				help_saz_azari_film = (Button) view
						.findViewById(R.id.help_saz_azari_film),
				help_saz_arabi_film = (Button) view
						.findViewById(R.id.help_saz_arabi_film),
				help_saz_guitar_electric_film = (Button) view
						.findViewById(R.id.help_saz_guitar_electric_film),
				help_saz_piano_film = (Button) view
						.findViewById(R.id.help_saz_piano_film),
				help_saz_santoor_film = (Button) view
						.findViewById(R.id.help_saz_santoor_film),
				help_saz_kordi_film = (Button) view
						.findViewById(R.id.help_saz_kordi_film),
				help_dj_istanbuli_film = (Button) view
						.findViewById(R.id.help_dj_istanbuli_film),
				help_saz_harmonica_film = (Button) view
						.findViewById(R.id.help_saz_harmonica_film),
				help_saz_organ_two_film = (Button) view
						.findViewById(R.id.help_saz_organ_two_film),
				help_saz_oud_film = (Button) view
						.findViewById(R.id.help_saz_oud_film),
				help_saz_hendi_film = (Button) view
						.findViewById(R.id.help_saz_hendi_film),
				help_website = (Button) view.findViewById(R.id.help_website);
		// Opens the help text on top of the help menu and leaves the sample music playing.
		help_menu_bot1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						MainActivity.this);
				LayoutInflater inflater = getLayoutInflater();
				View view = inflater.inflate(R.layout.activity_help_text,
						null);
				dialog.setView(view);
				dialog.setTitle("How to play");

				dialog.create().show();
				TextView help_text = (TextView) view
						.findViewById(R.id.help_text_view1);
				// If reading fails, the exception is swallowed and the text view keeps its layout
				// text.
				try {
					InputStream fileStream = getResources().openRawResource(
							R.raw.help_text);
					// The buffer is sized from available() and filled with a single read, so the
					// whole text must be available at once.
					byte[] strbyte = new byte[fileStream.available()];
					fileStream.read(strbyte);
					fileStream.close();
					// Bytes are decoded with the platform default charset.
					String teststr = new String(strbyte);
					help_text.setText(teststr);
				} catch (IOException e1) {
				}
			}
		});
		// Only the positive button stops the sample music. "Return" and cancel go back to the help
		// menu with it still playing.
		help_menu_bot2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(MainActivity.this)
						.setTitle("About us")
						.setMessage(
								"Developer: Sample Developer\n"
										+ "Contact us:" + "\n"
										+ "contact@apps.example"
										+ "\n"
										+ "please use the link below to see all of our apps"
										+ "\n")
						.setPositiveButton("Viw our apps",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										stop_sample_music();
										String Str_Url = "https://play.google.com/store/apps/developer?id=sample+developer";
										Udf_GotoUrl(Str_Url);
									}
								})
						.setNegativeButton("Return",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
									}
								})
						.setOnCancelListener(
								new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
									}
								}).show();
			}
		});
		help_menu_bot3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=sPgPdOqlYOI";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_organ.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_org_demo";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_ney.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_ney_in_app_purchase_en";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_azari.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_azari_demo";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_arabi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_arabi_demo";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_guitar_electric.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_guitar_electric_in_app_purchase_en";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_piano.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_piano_in_app_purchase_en";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_santoor.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_santoor_in_app_purchase_en";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_kordi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_kordi_demo";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_dj_istanbuli.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.dj_istanbuli_in_app_purchase";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_harmonica.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_harmonica_in_app_purchase_en";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_organ_two.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_organ_two_in_app_purchase_en";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_oud.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_oud_in_app_purchase";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_hendi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://market.android.com/details?id=example.dev.and_saz_hendi_in_app_purchase";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_organ_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=I7oxhnxtTII";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_ney_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=vynp2Q7bwaI";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_azari_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=-uGNN9V2AJM";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_arabi_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=c5k3h-G9Qc0";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_guitar_electric_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=Hh7Xvs1WU38";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_piano_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=8g4GNoNRh2cI";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_santoor_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=Cr6iA4dO8uc";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_kordi_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=zYlk8LRWQBs";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_dj_istanbuli_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=wCES_D-6Xzk";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_harmonica_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=PfHZ6xDd7VM";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_organ_two_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=KuzWrjfjA88";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_oud_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=QP5KnxwOEWg";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_saz_hendi_film.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "https://www.youtube.com/watch?v=wjLoGDW64CU";
				Udf_GotoUrl(Str_Url);
			}
		});
		help_website.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				stop_sample_music();
				String Str_Url = "http://www.apps.example";
				Udf_GotoUrl(Str_Url);
			}
		});
	}

	/**
	 * Maps one touch point to a key and plays it only when that touch moves onto a different key.
	 * Sliding inside the same key does not restart the note.
	 */
	public void Ontouch(MotionEvent event, int Index) {
		// Every rectangle is checked. Overlapping rectangles would each start their own note for
		// one event.
		for (int i = 0; i < 10; i++) {
			// Raw coordinates are screen-based, so buttomrect must hold screen positions rather
			// than view-local ones.
			if (buttomrect[i].contains((int) event.getRawX(),
					(int) event.getRawY())) {
				// Same key as last time for this touch index means no new note.
				if (Prev[Index] == i)
					;
				else {
					// In single-note mode everything is stopped before the new note starts.
					if (ontouchstop) {
						stop_all_sounds();
					}
					play_sound(i, main_transpose, -1);

					// Prev changes only when a key is hit. A touch off every key keeps the old
					// value, so moving back onto that same key does not replay it.
					Prev[Index] = i;
				}
			}
		}
	}

	public void refresh_octave_key() {
		// Octave 0 is shown as "Octave 1", octave 2 as "Octave 3".
		func_key[3].setText("Octave " + (1 + octave));
	}

	/**
	 * Relabels the ten keys for note-name preset np. Only 0 to 11 are handled; any other value
	 * leaves the labels unchanged. In every preset keys 7 to 9 repeat the names of keys 0 to 2,
	 * one octave higher.
	 */
	public void refresh_note_names(int np) {

		switch (np) {
		case 0:
			key[0].setText("Do");
			key[1].setText("Re c");
			key[2].setText("Mi");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La c");
			key[6].setText("Si");
			key[7].setText("Do");
			key[8].setText("Re c");
			key[9].setText("Mi");
			return;
		case 1:
			key[0].setText("Do");
			key[1].setText("Re c");
			key[2].setText("Mi c");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La c");
			key[6].setText("Si b");
			key[7].setText("Do");
			key[8].setText("Re c");
			key[9].setText("Mi c");
			return;
		case 2:
			key[0].setText("Do");
			key[1].setText("Re");
			key[2].setText("Mi");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La");
			key[6].setText("Si b");
			key[7].setText("Do");
			key[8].setText("Re");
			key[9].setText("Mi b");
			return;
		case 3:
			// Presets 3 and 4 give the same labels.
			key[0].setText("Do");
			key[1].setText("Re");
			key[2].setText("Mi c");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La c");
			key[6].setText("Si b");
			key[7].setText("Do");
			key[8].setText("Re");
			key[9].setText("Mi b");
			return;
		case 4:
			key[0].setText("Do");
			key[1].setText("Re");
			key[2].setText("Mi c");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La c");
			key[6].setText("Si b");
			key[7].setText("Do");
			key[8].setText("Re");
			key[9].setText("Mi b");
			return;
		case 5:
			key[0].setText("Do");
			key[1].setText("Re");
			key[2].setText("Mi c");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La c");
			key[6].setText("Si");
			key[7].setText("Do");
			key[8].setText("Re");
			key[9].setText("Mi b");
			return;
		case 6:
			key[0].setText("Do");
			key[1].setText("Re");
			key[2].setText("Mi");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La");
			key[6].setText("Si b");
			key[7].setText("Do");
			key[8].setText("Re");
			key[9].setText("Mi b");
			return;
		case 7:
			// Presets 7 and 8 start the row on Sol instead of Do.
			key[0].setText("Sol");
			key[1].setText("La");
			key[2].setText("Si c");
			key[3].setText("Do");
			key[4].setText("Re b");
			key[5].setText("Mi");
			key[6].setText("Fa");
			key[7].setText("Sol");
			key[8].setText("La");
			key[9].setText("Si c");
			return;
		case 8:
			key[0].setText("Sol");
			key[1].setText("La");
			key[2].setText("Si c");
			key[3].setText("Do");
			key[4].setText("Re");
			key[5].setText("Mi");
			key[6].setText("Fa");
			key[7].setText("Sol");
			key[8].setText("La");
			key[9].setText("Si c");
			return;
		case 9:
			// Preset 9 starts the row on Mi.
			key[0].setText("Mi");
			key[1].setText("Fa");
			key[2].setText("Sol d");
			key[3].setText("La");
			key[4].setText("Si");
			key[5].setText("Do");
			key[6].setText("Re");
			key[7].setText("Mi");
			key[8].setText("Fa");
			key[9].setText("Sol d");
			return;
		case 10:
			key[0].setText("Do");
			key[1].setText("Re");
			key[2].setText("Mi");
			key[3].setText("Fa");
			key[4].setText("Sol");
			key[5].setText("La");
			key[6].setText("Si");
			key[7].setText("Do");
			key[8].setText("Re");
			key[9].setText("Mi");
			return;
		case 11:
			// Last case, so falling out of the switch ends the method just as the earlier returns
			// do.
			key[0].setText("Do d");
			key[1].setText("Mi b");
			key[2].setText("Fa d");
			key[3].setText("La b");
			key[4].setText("Si b");
			key[5].setText("Do d");
			key[6].setText("Mi b");
			key[7].setText("Fa d");
			key[8].setText("La b");
			key[9].setText("Si b");
		}
	}
}
