/*
 * Checks the room counts that FirebaseRepository keeps. A public message adds one to its
 * language's count, creating the room at 1 if it is absent, and makeSurePublicRoomExists writes 0
 * only where no room is stored.
 */
package com.galvirex.groups;

import static org.junit.Assert.assertEquals;

import com.galvirex.groups.database.FirebaseRepository;

import org.junit.Test;

public class FirebaseRepositoryTest extends GroupsTestBase {

	private final FirebaseRepository repository = new FirebaseRepository();

	@Test
	public void aPublicMessageAddsOneToTheRoomCountAndAMissingRoomStartsAtOne() {
		write("public/rooms/en/count", 4);
		repository.sendPublicMessage("amy", "Hi", "Amy", null, "en");
		repository.sendPublicMessage("amy", "Salut", "Amy", null, "fr");

		// Counts read back as Long, hence 5L and 1L.
		assertEquals(5L, read("public/rooms/en/count"));
		assertEquals(1L, read("public/rooms/fr/count"));
	}

	@Test
	public void makeSurePublicRoomExistsMakesAMissingRoomAndLeavesAnExistingOne() {
		write("public/rooms/en/count", 3);
		repository.makeSurePublicRoomExists("en");
		repository.makeSurePublicRoomExists("de");

		assertEquals(3L, read("public/rooms/en/count"));
		assertEquals(0L, read("public/rooms/de/count"));
	}
}
