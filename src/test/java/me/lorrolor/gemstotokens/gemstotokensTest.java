/*
 * Runs the plugin end to end on the stub server: join builds a fresh server over a temporary
 * plugins folder and a player with the given permissions and 300 gems. run types one command line
 * and returns only the messages that line produced, because said is emptied first. The tests then
 * check those replies, the gem balance and the saved config.yml.
 */
package me.lorrolor.gemstotokens;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import me.mrCookieSlime.PrisonGems.UpgradeManager;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class gemstotokensTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	StringBuilder said = new StringBuilder();
	Server server;
	Player player;
	Path config;

	void join(String... permissions) throws Exception {
		server = new Server(folder.getRoot());
		config = folder.getRoot().toPath().resolve("gemstotokens/config.yml");
		// The shared UpgradeManager keys gem balances by this Player object, and Player does not
		// override equals, so each test's new player starts from zero before the 300 are added.
		player = new Player(Arrays.asList(permissions)) {
			public void sendMessage(String message) {
				said.append(message);
			}
		};
		UpgradeManager.getManager().currency.addBalance(player, 300);
	}

	String run(String line) {
		said.setLength(0);
		server.dispatch(player, line);
		return said.toString();
	}

	String read(Path path) throws Exception {
		return new String(Files.readAllBytes(path));
	}

	void assertGems(double gems) {
		assertEquals(gems, UpgradeManager.getManager().currency.getBalance(player), 0);
	}

	@Test
	public void enableWritesDefaultsAndDisableSaves() throws Exception {
		join();
		String defaults = read(Paths.get("src/main/resources/config.yml"));
		assertEquals(defaults, read(config));
		Files.delete(config);
		server.disable();
		assertEquals(defaults, read(config));
	}

	@Test
	public void gttConvertsWhatGemsCover() throws Exception {
		join();
		assertTrue(run("gtt 2").contains("gave 2 tokens.  §f§6[GTT]  §aYou have 100.0 gems and 2.0"));
		// gtt 2 has already spent 200 of the 300 gems, so the 100 left are too few for 2 more
		// tokens at the default 100 gems each.
		assertTrue(run("gemstotokens 2").contains("You need 200 gems"));
		assertEquals("/gtt <tokens>", run("gtt"));
		run("gtt -1");
		// 21474837 tokens at 100 gems each is 2147483700 gems, just past Integer.MAX_VALUE; like
		// the negative count, it must leave the 100 gems untouched.
		run("gtt 21474837");
		assertGems(100);
	}

	@Test
	public void gttallConvertsEveryWholeToken() throws Exception {
		join("gtt.all");
		assertTrue(run("gemstotokensall").contains("gave 3 tokens.  §f§6[GTT] §aYou have 0.0 gems and 3 tokens"));
		assertGems(0);
	}

	@Test
	public void setrateSavesTheRate() throws Exception {
		join("gtt.setrate");
		assertEquals("/setrategtt <gems>", run("setrategtt"));
		assertTrue(run("setrate 40").contains("Rate set to 40"));
		assertTrue(read(config).contains("conversion_rate: 40"));
		// A rate of 0 must not replace the saved 40, so one token then costs 40 of the 300 gems
		// and 260 remain.
		run("setrate 0");
		run("gtt 1");
		assertGems(260);
	}

	@Test
	public void reloadReadsTheEditedRate() throws Exception {
		join("gtt.reload");
		Files.write(config, "conversion_rate: 50".getBytes());
		assertTrue(run("gemstotokensreload").contains("Config reloaded"));
		run("gtt 1");
		assertGems(250);
	}

	@Test
	public void withoutPermissionNothingChanges() throws Exception {
		join();
		assertTrue(run("gttall").contains("PERMISSION"));
		assertTrue(run("setrate 40").contains("You do not have permission"));
		assertTrue(run("gttreload").contains("You do not have permission"));
		assertGems(300);
	}
}
