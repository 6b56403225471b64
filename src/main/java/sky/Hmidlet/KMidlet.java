/*
 * Sets up the game midlet: the constructor sets four volume labels, builds the menu with
 * save-more-game loading on, then calls startUp. The menu and main host are each created only
 * while their field is null, and library setup runs the extra, config, resource and data
 * initializers in that order.
 */
package sky.Hmidlet;

import com.game.core.extra.ExtraInit;
import com.game.core.menu.Menu;
import com.game.core.host.GameHost;
import com.game.core.init.ConfigInit;
import com.game.core.init.DataInit;
import com.game.core.init.ResourceInit;

import kuleGame.main.GameMidlet;

public class KMidlet extends GameMidlet {
	public KMidlet(){
		setVolumeLabels(new String[]{"\u5173", "\u5c0f", "\u4e2d", "\u5927"});
		loadMenu(true);
		startUp();
	}
	@Override
	public void loadMenu(boolean loadSaveMoreGame) {
		// A menu that already exists is reported but kept
		if (menu != null) {
			try {
				// Throwing and catching at once only prints a stack trace, which shows the caller
				// that loaded the menu a second time.
				throw new Exception("MENU加载出错！！！");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(menu==null)menu = new Menu(this, loadSaveMoreGame);
	}
	@Override
	public void loadMain(boolean loadSaveMoreGame) {
		// A main host that already exists is reported but kept
		if (gameHost != null) {
			try {
				throw new Exception("MAIN加载出错！！！");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(gameHost==null)gameHost = new GameHost(this, loadSaveMoreGame);
	}

	@Override
	public void initLibraries()
    {
        new ExtraInit().init();
		ConfigInit configInit = new ConfigInit();
		ResourceInit resourceInit = new ResourceInit();
		DataInit dataInit = new DataInit();
		configInit.init();
		resourceInit.init();
		dataInit.init();
    }
}
