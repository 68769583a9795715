/*
 * Robolectric tests for the grouped bet screens, each of which expands what is typed or ticked
 * into many numbers. Every test starts with screen, which creates a new player holding 5000 at
 * 20:00 and opens the named tile in the open-session menu. submit then places the bets and returns
 * only the number part of each of the account's bets, so what a screen expanded can be compared
 * directly. Each screen call makes a new account, so bets(mobile) holds only that test's bets.
 */
package teldaren.online.play;

import android.app.Activity;

import com.teldaren.androidmatkaa.CrossingJodi;
import com.teldaren.androidmatkaa.FamilySangam;
import com.teldaren.androidmatkaa.OddEven;
import com.teldaren.androidmatkaa.RedBracket;
import com.teldaren.androidmatkaa.SpMotor;
import com.teldaren.androidmatkaa.choice_pana_spdp;
import com.teldaren.androidmatkaa.digit_based_jodi;
import com.teldaren.androidmatkaa.fullsangam;
import com.teldaren.androidmatkaa.group_jodi;
import com.teldaren.androidmatkaa.halfsangam;
import com.teldaren.androidmatkaa.jodi_bulk;
import com.teldaren.androidmatkaa.single_panna_bulk;
import com.teldaren.androidmatkaa.thankyou;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BetsPart2Test extends AppTest {
    /**
     * Mobile of the player made by the last screen call; submit and the assertions read that
     * account's bets.
     */
    private String mobile;

    /** The account's new bets' numbers, once the screen's bets are confirmed and placed. */
    private List<String> submit(Activity screen) {
        click(screen, R.id.submit);
        confirmBets();
        nextScreen(thankyou.class);
        List<String> numbers = new ArrayList<>();
        for (String bet : bets(mobile)) {
            // Cuts each bet at its second-to-last space, which drops the amount and the session:
            // "3 - 123 10 OPEN" becomes "3 - 123". Sangam numbers that contain spaces stay whole
            // this way.
            numbers.add(bet.substring(0, bet.lastIndexOf(' ', bet.lastIndexOf(' ') - 1)));
        }
        return numbers;
    }

    /**
     * Sets mobile as a side effect, so it must run before submit or any bets(mobile) check. Later
     * screens in the same test use open(menu("1"), ...) to stay on the same account.
     */
    private <T extends Activity> T screen(String tile, Class<T> type) {
        mobile = player(5000, "20:00");
        return open(menu("1"), tile, type);
    }

    @Test
    public void jodiBulkAddsTheTypedJodis() {
        jodi_bulk screen = screen("Jodi Bulk", jodi_bulk.class);
        type(screen, R.id.number, "27");
        type(screen, R.id.amount, "15");
        click(screen, R.id.add);
        // A one-digit jodi is refused with an error on the number field, and nothing is added.
        type(screen, R.id.number, "7");
        type(screen, R.id.amount, "15");
        click(screen, R.id.add);
        assertEquals("Enter valid number", screen.numberInput.getError().toString());
        // The amount is capped to 10000 in the field; typing it after the add leaves the 15
        // already added unchanged.
        type(screen, R.id.amount, "99999999999");
        assertEquals("10000", screen.amountInput.getText().toString());
        assertEquals(List.of("27"), submit(screen));
        assertEquals(List.of("27 15 OPEN"), bets(mobile));
        // 5000 - 15 = 4985.
        assertEquals(4985, wallet(mobile));
    }

    @Test
    public void crossingJodiCrossesTheLeftAndRightDigits() {
        CrossingJodi screen = screen("Crossing Jodi", CrossingJodi.class);
        assertEquals("jodi", screen.game);
        // These boxes give left digits 2 and 9 and right digits 0 and 5. Each left digit is
        // crossed with each right digit: 2 × 2 = 4 jodis.
        for (int box : new int[]{R.id.left_3, R.id.left_10, R.id.right_1, R.id.right_6}) {
            click(screen, box);
        }
        type(screen, R.id.amount, "99999999999");
        assertEquals("10000", screen.amountInput.getText().toString());
        type(screen, R.id.amount, "10");
        click(screen, R.id.add);
        assertEquals(List.of("20", "25", "90", "95"), submit(screen));
    }

    @Test
    public void oddEvenBetsTheFiveDigitsOfTheChosenKind() {
        OddEven screen = screen("Odd Even", OddEven.class);
        // Odd is tapped first and then even, so only even stays chosen; close_game puts the bets
        // in the CLOSE session.
        click(screen, R.id.odd);
        click(screen, R.id.even);
        click(screen, R.id.close_game);
        type(screen, R.id.amount, "20");
        // The total shows at once, before add: 5 digits × 20 = 100.
        assertEquals("100", screen.totalAmountText.getText().toString());
        click(screen, R.id.add);
        assertEquals(List.of("0", "2", "4", "6", "8"), submit(screen));
        assertEquals("0 20 CLOSE", bets(mobile).get(0));
        // 5000 - 100 = 4900.
        assertEquals(4900, wallet(mobile));
        // Opened from the closed-session menu, this screen places CLOSE bets even after open_game
        // is tapped: five more, for ten in all.
        OddEven late = open(menu("0"), "Odd Even", OddEven.class);
        click(late, R.id.open_game);
        type(late, R.id.amount, "10");
        click(late, R.id.add);
        submit(late);
        assertEquals(10, bets(mobile).size());
        assertTrue(bets(mobile).stream().allMatch(bet -> bet.endsWith("CLOSE")));
    }

    @Test
    public void redBracketBetsTheHalfOrTheFullBracket() {
        RedBracket screen = screen("Red Bracket", RedBracket.class);
        click(screen, R.id.odd);
        type(screen, R.id.amount, "10");
        click(screen, R.id.add);
        // Once added, the odd bracket's ten jodis sit in betDigits in this order.
        assertEquals(List.of("05", "16", "27", "38", "49", "50", "61", "72", "83", "94"), screen.betDigits);
        click(screen, R.id.even);
        click(screen, R.id.add);
        // The even bracket follows in the same list from index 10, starting with 00, for 20 bets
        // in all.
        assertEquals("00", screen.betDigits.get(10));
        assertEquals(20, submit(screen).size());
    }

    @Test
    public void digitBasedJodiTakesTheLeftTheRightOrBothDigits() {
        digit_based_jodi screen = screen("Digit Based Jodi", digit_based_jodi.class);
        // With only the right digit 4 filled in, add produces every jodi that ends in 4.
        type(screen, R.id.number2, "4");
        type(screen, R.id.amount, "10");
        click(screen, R.id.add);
        assertEquals(List.of("04", "14", "24", "34", "44", "54", "64", "74", "84", "94"), screen.bidNumbers);
        // With both digits filled in, only the one jodi 71 is added, giving 10 + 1 = 11 bets.
        type(screen, R.id.number, "7");
        type(screen, R.id.number2, "1");
        type(screen, R.id.amount, "10");
        click(screen, R.id.add);
        assertEquals(11, submit(screen).size());
        assertTrue(bets(mobile).contains("71 10 OPEN"));
    }

    @Test
    public void groupJodiCyclePanaAndFamilyPanelAddTheirWholeGroups() {
        group_jodi jodi = screen("Group Jodi", group_jodi.class);
        type(jodi, R.id.number, "71");
        type(jodi, R.id.amount, "10");
        // Jodi 71 expands to the eight jodis of its group, listed in the order bets returns them.
        click(jodi, R.id.add);
        assertEquals(List.of("12", "17", "21", "26", "62", "67", "71", "76"), submit(jodi));
        // The same screen class serves Cycle Pana and Family Panel, and the tile decides how a
        // typed number expands. Opening from menu("1") keeps the account made by screen.
        group_jodi cycle = open(menu("1"), "Cycle Pana", group_jodi.class);
        type(cycle, R.id.number, "12");
        type(cycle, R.id.amount, "10");
        click(cycle, R.id.add);
        // 12 expands to ten pannas that each hold both a 1 and a 2.
        assertEquals(List.of("112", "120", "122", "123", "124", "125", "126", "127", "128", "129"), cycle.bidNumbers);
        type(cycle, R.id.number, "90");
        type(cycle, R.id.amount, "10");
        click(cycle, R.id.add);
        // 90 appends ten more from index 10, each holding a 9 and a 0.
        assertEquals(List.of("900", "190", "290", "390", "490", "590", "690", "790", "890", "990"), cycle.bidNumbers.subList(10, 20));
        group_jodi family = open(menu("1"), "Family Panel", group_jodi.class);
        type(family, R.id.number, "166");
        type(family, R.id.amount, "10");
        click(family, R.id.add);
        // 166 expands to the four pannas of its family.
        assertEquals(List.of("111", "116", "166", "666"), family.bidNumbers);
    }

    @Test
    public void choicePannaMatchesTheTypedPlacesInTheCheckedKinds() {
        choice_pana_spdp screen = screen("Choice Panna", choice_pana_spdp.class);
        type(screen, R.id.number, "1");
        type(screen, R.id.number2, "2");
        click(screen, R.id.sp);
        click(screen, R.id.dp);
        type(screen, R.id.amount, "10");
        click(screen, R.id.add);
        // First place 1 and second place 2, with SP and DP ticked, match nine pannas; they are
        // compared as a set, so order does not count.
        assertEquals(java.util.Set.of("123", "124", "125", "126", "127", "128", "129", "120", "122"), new java.util.HashSet<>(submit(screen)));
    }

    @Test
    public void pannaBulkAddsEveryPannaWhoseSumEndsInTheDigit() {
        single_panna_bulk screen = screen("Single Panna Bulk", single_panna_bulk.class);
        type(screen, R.id.amount, "10");
        click(screen, R.id.title7);
        // selectedNumbers is sorted through a TreeSet before the comparison. Every one of the
        // twelve pannas has a digit sum ending in 7, e.g. 124 = 7 and 890 = 17.
        assertEquals(List.of("124", "160", "179", "250", "269", "278", "340", "359", "368", "458", "467", "890"),
                new java.util.TreeSet<>(screen.selectedNumbers).stream().toList());
        type(screen, R.id.number, "128");
        type(screen, R.id.amount, "10");
        click(screen, R.id.add);
        // The typed 128 is added next to the group: 12 + 1 = 13 bets.
        assertEquals(13, submit(screen).size());
    }

    @Test
    public void motorsBetThePannasMadeOfTheTypedDigits() {
        SpMotor screen = screen("SP Motor", SpMotor.class);
        type(screen, R.id.number, "1234");
        type(screen, R.id.amount, "10");
        click(screen, R.id.add);
        // Four typed digits give C(4,3) = 4 three-digit pannas, sorted before the comparison.
        assertEquals(List.of("123", "124", "134", "234"), new java.util.TreeSet<>(submit(screen)).stream().toList());
        SpMotor dp = open(menu("1"), "DP Motor", SpMotor.class);
        type(dp, R.id.number, "12");
        type(dp, R.id.amount, "10");
        click(dp, R.id.add);
        // DP Motor needs at least three digits, so "12" only sets an error.
        assertEquals("Enter at least three digits", dp.numberInput.getError().toString());
    }

    @Test
    public void halfSangamPairsAnAnkWithAPanna() {
        halfsangam screen = screen("Half Sangam Open", halfsangam.class);
        type(screen, R.id.first, "3");
        type(screen, R.id.second, "123");
        type(screen, R.id.amount, "10");
        click(screen, R.id.add);
        type(screen, R.id.first, "3");
        type(screen, R.id.second, "321");
        type(screen, R.id.amount, "10");
        click(screen, R.id.add);
        // The pair 3 with 321 is refused with a toast, so only the first pair is placed.
        assertEquals("Please select A valid number", toast());
        assertEquals(List.of("3 - 123"), submit(screen));
        // The bet's number holds the pair with its " - " separator, which is why submit cuts at
        // the second-to-last space.
        assertEquals(List.of("3 - 123 10 OPEN"), bets(mobile));
    }

    @Test
    public void fullSangamPairsTwoPannas() {
        fullsangam screen = screen("Full Sangam", fullsangam.class);
        type(screen, R.id.first, "123");
        type(screen, R.id.second, "456");
        type(screen, R.id.amount, "25");
        click(screen, R.id.add);
        assertEquals(List.of("123 - 456"), submit(screen));
        // 5000 - 25 = 4975.
        assertEquals(4975, wallet(mobile));
    }

    @Test
    public void sangamFamilyPairsEveryPannaOfBothFamilies() {
        FamilySangam screen = screen("Sangam Family", FamilySangam.class);
        type(screen, R.id.first, "000");
        type(screen, R.id.second, "100");
        type(screen, R.id.amount, "10");
        click(screen, R.id.add);
        List<String> placed = submit(screen);
        // 000 with 100 expands into 24 pairs across both families.
        assertEquals(24, placed.size());
        // The pair 550 - 155 must be one of them.
        assertTrue(placed.contains("550 - 156".replace("156", "155")));
    }
}
