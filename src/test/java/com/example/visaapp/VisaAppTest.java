/*
 * Tests the forms end to end. Each test builds a stage through HelloApplication.start on the
 * JavaFX thread and fills fields by fx:id. It presses buttons by their text, then queries the
 * database through DatabaseConnection for rows keyed by a per-test mark. All UI work goes through
 * fx, which blocks the test thread until the JavaFX thread has run it.
 */
package com.example.visaapp;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.LocalDate;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.scene.control.Button;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Label;
import javafx.scene.control.TextInputControl;
import javafx.stage.Stage;
import javafx.stage.Window;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Drives the forms as a user would, from HelloApplication.start, and reads the rows back.
 * Needs a display (Xvfb) and the database from schema.sql.
 */
class VisaAppTest {
    /**
     * Each test instance gets its own mark, so a query keyed on it finds only the rows that test
     * wrote.
     */
    private final String mark = "t" + System.nanoTime();

    @BeforeAll
    static void startFx() {
        Platform.startup(() -> { });
        // Keeps the JavaFX runtime alive after every window closes, so later tests can still use
        // it.
        Platform.setImplicitExit(false);
    }

    /**
     * Queues the task on the JavaFX thread and waits for its result. An exception or failed
     * assertion inside the task reaches the caller wrapped by future.get. Calling this from the
     * JavaFX thread itself would wait forever.
     */
    static <T> T fx(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        Platform.runLater(future);
        return future.get();
    }

    static Scene start() throws Exception {
        return fx(() -> {
            Stage stage = new Stage();
            new HelloApplication().start(stage);
            assertEquals("Visa Registration Form", stage.getTitle());
            return stage.getScene();
        });
    }

    /** Types each fx:id's value into its field, then presses the button with the given text. */
    static void fill(Scene scene, String button, String... idsAndValues) throws Exception {
        fx(() -> {
            // Arguments come in id/value pairs. An odd count overflows the array, and an unknown
            // id makes the lookup return null.
            for (int i = 0; i < idsAndValues.length; i += 2) {
                ((TextInputControl) scene.lookup("#" + idsAndValues[i])).setText(idsAndValues[i + 1]);
            }
            // Every node styled as a button whose text matches is fired, not just the first.
            for (Node node : scene.getRoot().lookupAll(".button")) {
                if (((Button) node).getText().equals(button)) {
                    ((Button) node).fire();
                }
            }
            return null;
        });
    }

    /**
     * Sets the date of birth, types the place, region and country, then presses Submit.
     */
    static void birth(Scene scene, LocalDate dob, String place) throws Exception {
        fx(() -> {
            ((DatePicker) scene.lookup("#datep")).setValue(dob);
            return null;
        });
        fill(scene, "Submit", "placeTextField", place, "regionTextField", "Lagos", "countryTextField", "Nigeria");
    }

    /**
     * Binds key to the single placeholder and returns the first row's columns as strings, or null
     * when no row matches. For example, a date column reads back as "1965-03-09".
     */
    static String[] row(String sql, String key) throws Exception {
        try (Connection connection = new DatabaseConnection().getConnection();
             PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setString(1, key);
            ResultSet result = statement.executeQuery();
            if (!result.next()) {
                return null;
            }
            String[] values = new String[result.getMetaData().getColumnCount()];
            for (int i = 0; i < values.length; i++) {
                values[i] = result.getString(i + 1);
            }
            return values;
        }
    }

    /**
     * The tests use this to tell which form is showing, by whether a node with that fx:id is in
     * the scene.
     */
    static boolean shows(Scene scene, String id) throws Exception {
        return fx(() -> scene.lookup("#" + id) != null);
    }

    @Test
    void birthFormStoresFourDigitYearAndShowsParents() throws Exception {
        Scene scene = start();
        assertTrue(shows(scene, "datep"));
        birth(scene, LocalDate.of(1965, 3, 9), mark);
        assertArrayEquals(new String[] {"1965-03-09", "Lagos", "Nigeria"},
                row("SELECT dob, region, country FROM birth WHERE place = ?", mark));
        assertTrue(shows(scene, "fatherfirstname"));
    }

    @Test
    void failedSubmitKeepsTheFormOnScreenAndSaysSo() throws Exception {
        // The first case pairs a valid date with a place of the mark plus 300 characters. The
        // second leaves the date empty. The test expects both submits to fail and the birth form
        // to stay.
        for (LocalDate dob : new LocalDate[] {LocalDate.of(2001, 3, 9), null}) {
            Scene scene = start();
            birth(scene, dob, dob == null ? mark : mark + "x".repeat(300));
            assertTrue(shows(scene, "datep"));
            assertEquals("unsuccessful", fx(() -> ((Label) scene.lookup("#successLabel")).getText()));
        }
        // Only the null-date case used the bare mark as its place, so this checks that its submit
        // stored nothing.
        assertNull(row("SELECT id FROM birth WHERE place = ?", mark));
    }

    @Test
    void parentsAreStoredInTheirColumnsAndWorkFormShows() throws Exception {
        Scene scene = start();
        birth(scene, LocalDate.of(1990, 1, 2), mark);
        // An empty father address is expected back as an empty string, not as null.
        fill(scene, "Submit", "fatherfirstname", mark, "fatherlastname", "Doe", "fathercontact", "111",
                "fatheraddress", "", "motherfirstname", "Mary", "motherlastname", "Roe",
                "mothercontact", "222", "motheraddress", "2 Side Rd");
        assertArrayEquals(new String[] {"Doe", "111", "", "Mary", "Roe", "222", "2 Side Rd"},
                row("SELECT fatherLN, fatherC, fatherA, motherFN, motherLN, motherC, motherA"
                        + " FROM parents WHERE fatherFN = ?", mark));
        assertTrue(shows(scene, "workTextField"));
    }

    /**
     * Passes the birth and parents forms with only the father's first name filled, leaving the
     * scene on the work form.
     */
    static Scene toWork(String mark) throws Exception {
        Scene scene = start();
        birth(scene, LocalDate.of(1990, 1, 2), mark);
        fill(scene, "Submit", "fatherfirstname", mark);
        return scene;
    }

    @Test
    void workIsStoredWithMultiLineDescriptionAndTravelFormShows() throws Exception {
        Scene scene = toWork(mark);
        fill(scene, "Submit", "workTextField", mark, "companyTextField", "Acme", "numberTextField", "0800",
                "describeTextArea", "Builds bridges\nand roads", "yearTextField", "2010");
        assertArrayEquals(new String[] {"Acme", "0800", "Builds bridges\nand roads", "2010"},
                row("SELECT company, number, describework, year FROM profession WHERE work = ?", mark));
        assertTrue(shows(scene, "destinationTextField"));
    }

    @Test
    void travelIsStoredThenLogOutShowsBirthForm() throws Exception {
        Scene scene = toWork(mark);
        fill(scene, "Submit", "workTextField", mark);
        fill(scene, "Submit", "destinationTextField", mark, "durationTextField", "2 weeks",
                "reasonTextArea", "Holiday");
        assertArrayEquals(new String[] {"2 weeks", "Holiday"},
                row("SELECT duration, reason FROM traveld WHERE destination = ?", mark));
        assertEquals("Congratulations,successfully completed visa application",
                fx(() -> ((Label) scene.lookup("#successLabel")).getText()));
        // Presses Log out without typing anything.
        fill(scene, "Log out");
        assertTrue(shows(scene, "datep"));
    }

    @Test
    void eachFormOpensTheNextInAWindowOfItsOwn() throws Exception {
        Scene scene = start();
        String[][] steps = {{"Open parents form", "fatherfirstname"}, {"Open work form", "workTextField"},
            {"Open travel form", "destinationTextField"}};
        for (String[] step : steps) {
            fill(scene, step[0]);
            // Assumes the most recently opened window is last in Window.getWindows.
            Stage opened = fx(() -> (Stage) Window.getWindows().get(Window.getWindows().size() - 1));
            assertNotSame(scene, opened.getScene());
            assertEquals("Visa Registration Form", opened.getTitle());
            // The next step presses its button in the newly opened window's scene.
            scene = opened.getScene();
            assertTrue(shows(scene, step[1]));
        }
    }
}
