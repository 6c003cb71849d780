/*
 * Turns a set of scanned devices into a list in which binaural devices that belong together are
 * linked as pairs. Binaural devices are sorted by name, and neighbours on different sides with
 * matching name prefixes are joined. Each joined pair is replaced by copies that point at each
 * other, followed by the unmatched binaural devices and then all non-binaural devices unchanged.
 */
package com.dornevia.android.pa.ui.inapppairing

import com.dornevia.android.sdk.connection2.ChannelMode
import com.dornevia.android.sdk.core.pairing.factory.InAppPairingDevice

open class BinauralDevicePairer {
  open fun pairDevices(scannedDevicesSet: Set<InAppPairingDevice>): List<InAppPairingDevice> {
    val devices = scannedDevicesSet
      .asSequence()
      .partition {
        it.fittingMode == ChannelMode.BINAURAL
      }

    val binauralDevices = devices
      .first
      .sortedWith(DeviceNameComparator())

    // Neighbours in name order on different sides with a common name prefix form a pair
    val pairedDevices = binauralDevices
      .zipWithNext()
      .filter {
        it.first.side != it.second.side && haveSameNamePrefix(pair = it)
      }
      .fold(emptyList<Pair<InAppPairingDevice, InAppPairingDevice>>()) { kept, pair ->
        if (kept.lastOrNull()?.second === pair.first) kept else kept + pair
      }

    val unpairedDevices = binauralDevices
      .filter { device ->
        pairedDevices.none { branch ->
          branch.first.address == device.address ||
            branch.second.address == device.address
        }
      }

    // Only the first device of each pair goes into the result. Its partner's copy is reachable
    // only through otherDevice, and bluetoothDevice is assigned explicitly on both copies.
    val binauralPairing = pairedDevices.map { branch ->
      branch.first.copy(
        otherAddress = branch.second.address
      ).apply firstDevice@{
        bluetoothDevice = branch.first.bluetoothDevice
        otherDevice = branch
            .second
            .copy(
              otherAddress = branch.first.address
            ).apply {
              bluetoothDevice = branch.second.bluetoothDevice
              otherDevice = this@firstDevice
            }
      }
    }

    return binauralPairing
      .plus(unpairedDevices)
      .plus(devices.second)
  }

  private fun haveSameNamePrefix(
    pair: Pair<InAppPairingDevice, InAppPairingDevice>
  ) = with(pair) {
    // Compares at most six leading characters, or fewer when a name is shorter: "ABC" against
    // "ABCDEF" compares three characters and matches.
    val minPrefixLength =
      minOf(
        a = minOf(
          a = first.name.length,
          b = second.name.length
        ),
        b = 6
      )

    first.name.substring(
      startIndex = 0,
      endIndex = minPrefixLength
    ) == second.name.substring(
      startIndex = 0,
      endIndex = minPrefixLength
    )
  }

  private class DeviceNameComparator : Comparator<InAppPairingDevice> {
    override fun compare(
      a: InAppPairingDevice,
      b: InAppPairingDevice
    ): Int = compareValues(
      a = a.name,
      b = b.name
    )
  }
}
