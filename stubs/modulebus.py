#!/usr/bin/env python3
"""Stand-in for the module hardware (a bus with a master light module and a sound module),
for development and tests; no real module is needed.

Usage: modulebus.py <pty-path>   (normally started by start-modulebus.sh)
Answers the serial protocol of db/Commands.java with state kept in plain dicts: everything
written reads back. SIGUSR1 toggles "bus silent" (no answers, like an unplugged bus).
SIGUSR2 writes the state as JSON to $MODULEBUS_STATE (default /tmp/modulebus-state.json);
with MODULEBUS_STATE set, the state is also written after every state-changing command.
With MODULEBUS_MASTER=RS1 the master is an RS1, whose ESP answers ASCII lines (see esp_line).
Each request/reply is logged as one line on stderr.
The master reports fixed receiver inputs (a transmitter), scaled by its PWM table in the live
data; channel learning steps by itself; in light mode 13 a simulated user presses the pad keys.
"""
import json, os, re, select, signal, sys, time, tty

# script -> parameter tags, as the scriptInfo table in db/FactorySettings.java
SCRIPT_PARAMS = {0: [], 2: [7, 6], 3: [33], 5: [1, 2, 3, 4, 5, 61], 6: [1, 11, 9],
                 7: [64, 66, 105, 64, 66, 106], 14: [64, 66, 52, 51, 103, 104, 54, 55],
                 16: [64, 66, 116, 117, 63, 113, 114], 20: [64, 66, 122, 13, 14, 103],
                 22: [64, 66, 119, 13, 14, 103, 104], 23: [64, 66, 120, 15], 25: [64, 66, 33],
                 36: [98, 96, 97], 37: [1, 7, 6], 39: [1, 9, 7, 6]}
# parameter defaults (ValueInfoMap default column); tags not listed default to 100
PARAM_DEFAULTS = {1: 20, 2: 40, 7: 1, 13: 4, 14: 4, 15: 0, 51: 0, 54: 5, 55: 50, 61: 0, 63: 1,
                  64: 255, 66: 1, 97: 10, 98: 1, 103: 5, 104: 5, 114: 10, 116: 0, 117: 0}
STRING_TYPES = (6, 8, 9)
NAMES = dict((int(t, 16), n) for t, n in (p.split(':') for p in (
    '00:Unknown 01:StartIo 02:StopIo 03:SetTimeOut 04:GetDeviceId 05:LoopBack 06:LoopBackData '
    '07:MasterConnectSysInfo 08:MasterConnect 09:GetSystemInfo 0A:SetAddress 0B:SetUidSecured '
    '0C:SetUid 0D:FindDamaged 0E:Ping 10:BootloaderActive 11:StartBootloader 12:BootloaderVersion '
    '13:LeaveBootloader 14:WriteFlash 20:GetScripts 21:GetGlobals 22:GetAllOutputs 23:GetOutput '
    '24:GetDataTags 25:GetNrOfOutputs 30:SetNrOfOutputs 31:SetGlobal 32:SetGlobalString '
    '33:SetOutputString 34:SetOutputByte 35:SetOutputRGB 36:SetFunction 37:ResetModule '
    '40:FlushOutput 41:SetRamValue 42:SetParameter 43:SetFctDirect 44:PwmTable 45:GetLiveData '
    '46:GetLiveDataLearning 47:StartLearning 48:StopLearning 49:GetDebugData').split()))
BOOTLOADER_TAGS = {0x01, 0x02, 0x03, 0x05, 0x06, 0x10, 0x11, 0x12, 0x13, 0x14}
READ_ONLY_TAGS = {0x04, 0x05, 0x06, 0x07, 0x08, 0x09, 0x0D, 0x0E, 0x10, 0x12, 0x20, 0x21, 0x22,
                  0x23, 0x24, 0x25, 0x45, 0x49}
LEARN_SEQ = [(ch << 4) | step for ch in range(3) for step in (3, 5, 6, 7, 8, 9)] + [0xFF]
LEARN_STEP = 0.3  # s per learning step, counted from the first learning poll after the start
# the pad on K1 (light mode 13 "Pad Licht And Sound"): after learning has stopped, a simulated
# user presses its keys in order, top row then bottom row (percent), 3 s after the stop and then
# every PAD_CYCLE s (4 s pause between the rounds); each key PAD_PRESS s pressed,
# PAD_KEY - PAD_PRESS s released; the fifth key of the bottom row reads -60 instead of -45, which
# the fine-tuning marks red
PAD_KEYS = [100, 63, 26, -26, -63, -100, 82, 45, 8, -8, -60, -82]
PAD_KEY, PAD_PRESS, PAD_CYCLE = 0.7, 0.4, 12 * 0.7 + 4


def le16(v):
    return bytes([v & 0xFF, (v >> 8) & 0xFF])


def lv(b):
    return bytes([len(b)]) + b


def tlv(tag, b):
    return bytes([tag, len(b)]) + b


def fct(script, values=()):
    """Value list of a function: [0x23, script] then the script's [paramTag, value] pairs."""
    tags = SCRIPT_PARAMS.get(script, [])
    if len(values) > len(tags):
        log('  script %d: %d parameter value(s) without a known tag dropped' % (script, len(values) - len(tags)))
    return [[0x23, script]] + [[t, values[i] if i < len(values) else PARAM_DEFAULTS.get(t, 100)]
                               for i, t in enumerate(tags)]


def output(name, script, params=(), second=None):
    """One output; 'first' offsets: 0 name, 1 3C, 2 3B, 3 22, 4 35, 5 script, 6.. params;
    'second' offsets: 0 22, 1 35, 2 script, 3.. params."""
    return {'status': 0x80 if second else 0,
            'first': [[0x26, name], [0x3C, 0], [0x3B, 0], [0x22, 80], [0x35, 80]] + fct(script, params),
            'second': [[0x22, 100], [0x35, 100]] + fct(*second) if second else None}


def pwm_default():
    t = bytearray()
    for i in range(16):
        t += bytes([i]) + (le16(1900) + le16(1100) + le16(1500) if i < 8 else bytes(6))
    return t


def module(addr, uid, dev_id, cls, nr, globals_, outputs, scripts, data_tags):
    return {'address': addr, 'uid': uid, 'device_id': dev_id, 'class': cls, 'rom': 'V4.10',
            'bootloader_version': 'V4.00', 'in_bootloader': False, 'nr_outputs': nr,
            'max_outputs': nr, 'globals': [{'tag': t, 'type': ty, 'value': v} for t, ty, v in globals_],
            'outputs': outputs, 'scripts': scripts, 'data_tags': data_tags, 'pwm_table': pwm_default(),
            'fct_states': {1: 0, 5: 0, 6: 0, 7: 0}, 'ram': {}, 'flush': {}, 'errors': [1],
            'inputs': [1600, 1400] + [1500] * 6,
            'learning': {'active': False, 'step': 0, 'status': 0, 'started': None, 'stopped': None},
            'flash': {'blocks': 0, 'bytes': 0, 'header': None}, '_image': {}}


def initial_state():
    master = module(1, '0F3E1234', 'LightAssistant', 0x41, 12, [
        (0x2D, 6, 'Lichtmodul'), (121, 2, 1), (1, 2, 20), (2, 2, 40), (3, 2, 100), (31, 2, 20),
        (32, 2, 20), (22, 2, 60), (46, 2, 5), (196, 1, 28), (197, 1, 256 - 28),
        (207, 7, [10, 20, 30, 40, 50, 60, 246, 236, 226, 216, 206, 196]), (0xF001, 2, 1)], [
        output('Standlicht', 6, [20, 100, 100], (3, [50])),
        output('Abblendlicht', 3, [40]),
        output('Fernlicht', 3, [100], (2, [1, 100])),
        output('Blinker links', 2, [1, 100]),
        output('Blinker rechts', 2, [0, 100]),
        output('Bremslicht', 6, [20, 100, 100], (3, [30])),
        output('Rueckfahrlicht', 3, [100]),
        output('Nebelschluss', 5, [20, 40, 100, 100, 100, 0]),
        output('Rundumlicht', 14, [255, 1, 100, 0, 5, 5, 5, 50], (37, [20, 1, 100])),
        output('Innenlicht', 3, [80]),
        output('Zusatz 1', 25, [5, 1, 100]),
        output('Zusatz 2', 0)],
        [2, 3, 5, 6, 7, 14, 16, 20, 22, 23, 25, 36, 37, 39], [0x01, 0x21, 0x05, 0x20, 0x11, 0x90])
    sound = module(2, '1C5DA701', 'BCS - LIGHT MULT 32k', 0xC0, 4, [
        (0x2D, 6, 'Soundmodul'), (121, 2, 0), (33, 2, 80)], [
        output('Motor', 3, [100]), output('Hupe', 3, [80], (2, [1, 100])),
        output('Sound 3', 0), output('Sound 4', 0)], [3, 2, 36], [0x05, 0x20])
    if os.environ.get('MODULEBUS_MASTER') == 'RS1':
        master.update({'device_id': 'RS1', 'class': 0x48, 'nr_outputs': 5, 'max_outputs': 5,
                       'outputs': master['outputs'][:5],
                       'esp': {'version': '4.1.2', 'io': False, 'auth': False, 'files': {}, 'updated': None}})
        master['globals'][0]['value'] = 'RS1'
    return {'silent': False, 'io': False, 'timeout': 8, 'parameter': 0, 'modules': [master, sound]}


S = initial_state()


def log(msg):
    sys.stderr.write(msg + '\n')
    sys.stderr.flush()


def dump(*_):
    path = os.environ.get('MODULEBUS_STATE', '/tmp/modulebus-state.json')
    clean = dict(S, modules=[{k: v for k, v in m.items() if not k.startswith('_')} for m in S['modules']])
    with open(path + '.tmp', 'w') as f:
        json.dump(clean, f, indent=1, default=lambda o: o.hex().upper())
    os.replace(path + '.tmp', path)


def toggle_silent(*_):
    S['silent'] = not S['silent']
    log('bus silent: %s' % S['silent'])


# ---------------- encoders ----------------

def enc_values(vals):
    out = bytearray()
    for tag, v in vals:
        out.append(tag)
        if tag == 0x26:
            out += v.ljust(32)[:32].encode('latin-1')
        elif isinstance(v, str):  # RGB value written by SetOutputSettingRGB
            out += bytes.fromhex(v)
        else:
            out.append(v & 0xFF)
    return bytes(out)


def enc_output(m, i):
    """Payload of output i (0..max-1 first function, max..2*max-1 second function)."""
    o, which = slot(m, i)
    if which == 'first':
        return bytes([0x29, o['status']]) + enc_values(o['first'])
    return enc_values(o['second']) if o['second'] else b''


def enc_global(g):
    tag, typ, v = g['tag'], g['type'], g['value']
    tb = bytes([tag >> 8, tag & 0xFF]) if tag > 0xFF else bytes([tag])
    if typ == 6:
        vb = v.ljust(32)[:32].encode('latin-1')
    elif typ in STRING_TYPES:
        vb = v.encode('latin-1')
    elif typ == 7:
        vb = bytes(v)
    else:
        vb = bytes([v & 0xFF])
    return bytes([len(tb) + 1 + len(vb)]) + tb + bytes([typ]) + vb


def sysinfo(m):
    name = m['globals'][0]['value'].ljust(32)[:32].encode('latin-1')
    return (bytes([m['address']]) + lv(bytes.fromhex(m['uid'])) + lv(m['device_id'].ljust(20)[:20].encode('latin-1'))
            + lv(name) + bytes([2, m['nr_outputs'], m['max_outputs'], 2, 0, 0, 1, m['class']])
            + lv(m['rom'].encode()) + lv(m['bootloader_version'].encode()))


def running():
    return [m for m in S['modules'] if not m['in_bootloader']]


# ---------------- helpers for writes ----------------

def slot(m, i):
    mx = m['max_outputs']
    if i < mx:
        return m['outputs'][i], 'first'
    if i < 2 * mx:
        return m['outputs'][i - mx], 'second'
    return None, None


def values_for_write(m, i):
    """The value list addressed by output number i; creates a missing second function."""
    o, which = slot(m, i)
    if o is None:
        return None
    if which == 'second' and o['second'] is None:
        o['second'] = [[0x22, 100], [0x35, 100]] + fct(0)
        o['status'] |= 0x80
    return o[which]


def set_value(vals, off, v):
    if vals is None or off >= len(vals) or vals[off][0] == 0x26:
        return None
    if vals[off][0] == 0x23 and vals[off][1] != v:  # new script: its parameters with defaults
        vals[off + 1:] = fct(v)[1:]
    vals[off][1] = v
    return b''


def script_index(vals):
    return next(k for k, (t, _) in enumerate(vals) if t == 0x23)


def text(b):
    return b.decode('latin-1').rstrip()


# ---------------- command handlers: (module, data) -> payload, None = unknown ----------------

def h_set_address(m, d):
    m['address'] = d[0]
    return b''


def h_set_uid(m, d):
    if len(d) != 4:
        return None
    m['uid'] = d.hex().upper()
    return b''


def h_bl_active(m, d):
    if not m['in_bootloader']:
        return None
    return bytes.fromhex(m['uid']) + m['device_id'].ljust(20)[:20].encode('latin-1')


def h_start_bl(m, d):
    m['in_bootloader'] = True
    m['_image'] = {}
    return b''


def h_leave_bl(m, d):
    if m['in_bootloader'] and m['_image']:
        img = b''.join(m['_image'][k] for k in sorted(m['_image']))
        head = img.split(b'\n', 1)[0].decode('latin-1').strip()
        fields = head.split(';')
        if len(fields) > 1 and re.fullmatch(r'V\d\.\d\d', fields[1]):
            m['rom'] = fields[1]
        m['flash'] = {'blocks': len(m['_image']), 'bytes': len(img), 'header': head}
        m['_image'] = {}
    m['in_bootloader'] = False
    return b''


def h_write_flash(m, d):
    if not m['in_bootloader'] or len(d) < 2:
        return None
    m['_image'][d[0] | d[1] << 8] = bytes(d[2:])
    return b''


def h_all_outputs(m, d):
    first = d[0] if d else 0
    out = bytearray()
    for i in range(first, 2 * m['max_outputs']):
        out += bytes([i]) + lv(enc_output(m, i))
    return bytes(out)


def h_get_output(m, d):
    if len(d) < 2 or slot(m, d[0])[0] is None:
        return None
    o, which = slot(m, d[0])
    vals, script = o[which], d[1]
    if vals is None:
        return b''
    k = script_index(vals)
    if script != vals[k][1]:  # a newly chosen script (0 = none): its parameters with defaults
        vals = vals[:k] + fct(script)
    return (bytes([0x29, o['status']]) if which == 'first' else b'') + enc_values(vals)


def h_set_nr(m, d):
    if not d or d[0] > m['max_outputs']:
        return None
    m['nr_outputs'] = d[0]
    return b''


def h_set_global(m, d):
    if not d:
        return None
    tag, rest = (d[0] << 8 | d[1], d[2:]) if d[0] & 0xF0 == 0xF0 else (d[0], d[1:])
    g = next((g for g in m['globals'] if g['tag'] == tag), None)
    if g is None or not rest:
        return None
    g['value'] = text(rest) if g['type'] in STRING_TYPES else list(rest) if g['type'] == 7 else rest[0]
    return b''


def h_set_global_string(m, d):
    if not d or d[0] >= len(m['globals']) or m['globals'][d[0]]['type'] not in STRING_TYPES:
        return None
    m['globals'][d[0]]['value'] = text(d[1:])
    return b''


def h_set_output_string(m, d):
    o, which = slot(m, d[0]) if len(d) > 2 else (None, None)
    if which != 'first' or d[1] != 0:
        return None
    o['first'][0][1] = text(d[2:])
    return b''


def h_set_output_byte(m, d):
    return set_value(values_for_write(m, d[0]), d[1], d[2]) if len(d) == 3 else None


def h_set_output_rgb(m, d):
    if len(d) != 5:
        return None
    vals = values_for_write(m, d[0])
    if vals is None or d[1] >= len(vals) or vals[d[1]][0] in (0x26, 0x23):
        return None
    vals[d[1]][1] = d[2:].hex()
    return b''


def h_set_function(m, d):
    if len(d) < 3:
        return None
    vals = values_for_write(m, d[0])
    if vals is None:
        return None
    vals[script_index(vals):] = fct(d[2], list(d[3:]))
    return b''


def h_reset(m, d):
    m['ram'], m['flush'] = {}, {}
    return b''


def h_flush(m, d):
    if len(d) != 2:
        return None
    if d[1] == 255:
        m['flush'].pop(str(d[0]), None)
    else:
        m['flush'][str(d[0])] = d[1]
    return b''


def h_set_ram(m, d):
    if len(d) != 3:
        return None
    m['ram'].setdefault(str(d[0]), {})[str(d[1])] = d[2]
    return b''


def h_set_parameter(m, d):
    S['parameter'] = d[0] | d[1] << 8 if len(d) >= 2 else 0
    return b''


def h_fct_direct(m, d):
    if len(d) % 3:
        return None
    for i in range(0, len(d), 3):
        tag, nr, on = d[i:i + 3]
        if 1 <= nr <= 32:
            bits = m['fct_states'].get(tag, 0) & ~(1 << (nr - 1))
            m['fct_states'][tag] = bits | (1 << (nr - 1) if on else 0)
    return b''


def h_pwm(m, d):
    if len(d) == 0:
        return bytes(m['pwm_table'])
    if len(d) != 112:
        return None
    m['pwm_table'] = bytearray(d)
    return b''


def pwm_entry(m, ch):
    e = m['pwm_table'][7 * ch:7 * ch + 7]
    return [e[1] | e[2] << 8, e[3] | e[4] << 8, e[5] | e[6] << 8]  # plus, minus, middle


def stick(m, fct):
    """Function fct (0 gas, 1 steering, 2 K1, 3 K2) in -500..500: the input of the table entry
    assigned to it, scaled by that entry's middle and end points."""
    for i, us in enumerate(m['inputs']):
        if m['pwm_table'][7 * i] & 0x3F == fct:
            plus, minus, middle = pwm_entry(m, i)
            span = plus - middle if us >= middle else middle - minus
            return max(-500, min(500, (us - middle) * 500 // span)) if span else 0
    return 0


def h_live(m, d):
    st = m['fct_states']
    bits = lambda tag: st.get(tag, 0).to_bytes(4, 'little')
    sticks = b''.join(le16(stick(m, f)) for f in range(4))
    pwm = b''.join(le16(us) for us in m['inputs'])
    return (tlv(0x01, bits(1) + bytes([0])) + tlv(0x05, bits(5)) + tlv(0x06, bits(6))
            + tlv(0x07, bits(7)) + tlv(0x61, sticks) + tlv(0x44, pwm))


def learned(ch):
    return 1930 - 10 * ch, 1070 + 10 * ch, 1500 + 2 * ch  # plus, minus, middle


def h_learning_live(m, d):
    L = m['learning']
    if L['active']:
        L['started'] = L['started'] or time.time()
        due = min(int((time.time() - L['started']) / LEARN_STEP), len(LEARN_SEQ) - 1)
        while L['step'] < due:
            if LEARN_SEQ[L['step']] & 0x0F == 9:  # channel done: learned values into the PWM table
                ch = LEARN_SEQ[L['step']] >> 4
                m['pwm_table'][7 * ch + 1:7 * ch + 7] = b''.join(le16(v) for v in learned(ch))
            L['step'] += 1
        L['status'] = LEARN_SEQ[L['step']]
        if L['status'] == 0xFF and 1 in m['errors']:
            m['errors'].remove(1)
    words = []
    for ch in range(5):
        plus, minus, middle = learned(ch)
        step = L['status'] & 0x0F if L['active'] and L['status'] >> 4 == ch else 0
        words.append(plus if step in (3, 5) else minus if step in (7, 8) else middle)
    pad = next((g['value'] for g in m['globals'] if g['tag'] == 121), 0) == 13
    if pad and L['stopped'] is not None and time.time() - L['stopped'] >= 3:
        t = (time.time() - L['stopped'] - 3) % PAD_CYCLE
        k = int(t // PAD_KEY)
        words[2] = 1500 + (PAD_KEYS[k] * 5 if k < len(PAD_KEYS) and t - k * PAD_KEY < PAD_PRESS else 0)
    return tlv(0x61, b''.join(le16(w) for w in words)) + tlv(0xE1, bytes([0, L['status'], int(pad)]))


def h_learning(active):
    def h(m, d):
        m['learning'] = {'active': active, 'step': 0, 'status': 0, 'started': None,
                         'stopped': None if active else time.time()}
        return b''
    return h


def h_debug(m, d):
    if d and d[0] != 0:
        return b''
    chip = bytes([1, 1, 0xFF, 2, 1, 0xFD, 3, 1, 0xD9, 4, 1, 0xE2, 5, 1, 0x01, 6, 1, 0x00,
                  8, 1, 0x78, 12, 1, 0x0F, 13, 1, 4, 14, 1, 0x0F])
    # input levels of 2 inputs (min/max three times) and input timings [state][timer LE16]
    levels = tlv(0x07, bytes([0, 255, 0, 255, 10, 245, 12, 240, 20, 235, 25, 230]))
    timings = tlv(0x0B, b''.join(bytes([st]) + le16(t) for st, t in ((1, 0), (0, 2000), (1, 4000), (0, 6000))))
    return (chip + levels + timings + tlv(0x09, bytes(m['pwm_table']))
            + tlv(0x0A, bytes(m['errors']) or b'\0'))


def setv(key, f=lambda d: d[0] if d else 0):
    def h(m, d):
        S[key] = f(d)
        return b''
    return h


HANDLERS = {
    0x01: setv('io', lambda d: True), 0x02: setv('io', lambda d: False), 0x03: setv('timeout'),
    0x04: lambda m, d: m['device_id'].ljust(20)[:20].encode('latin-1'),
    0x05: lambda m, d: b'', 0x06: lambda m, d: bytes(d),
    0x07: lambda m, d: b''.join(sysinfo(x) for x in running()),
    0x08: lambda m, d: bytes([len(running())]),
    0x09: lambda m, d: b''.join(sysinfo(x) for x in (running() if m is S['modules'][0] else [m])),
    0x0A: h_set_address, 0x0B: h_set_uid, 0x0C: h_set_uid, 0x0D: lambda m, d: b'',
    0x0E: lambda m, d: bytes(sorted(x['address'] for x in S['modules'])),
    0x10: h_bl_active, 0x11: h_start_bl, 0x12: lambda m, d: m['bootloader_version'].encode(),
    0x13: h_leave_bl, 0x14: h_write_flash,
    0x20: lambda m, d: bytes(m['scripts']),
    0x21: lambda m, d: b''.join(enc_global(g) for g in m['globals']),
    0x22: h_all_outputs, 0x23: h_get_output, 0x24: lambda m, d: bytes(m['data_tags']),
    0x25: lambda m, d: bytes([m['nr_outputs'], m['max_outputs']]),
    0x30: h_set_nr, 0x31: h_set_global, 0x32: h_set_global_string, 0x33: h_set_output_string,
    0x34: h_set_output_byte, 0x35: h_set_output_rgb, 0x36: h_set_function, 0x37: h_reset,
    0x40: h_flush, 0x41: h_set_ram, 0x42: h_set_parameter, 0x43: h_fct_direct, 0x44: h_pwm,
    0x45: h_live, 0x46: h_learning_live, 0x47: h_learning(True), 0x48: h_learning(False),
    0x49: h_debug,
}


# ---------------- ESP of an RS1 (ASCII lines, each answered with lines ending in OK or ERROR) ----------------

UPLOAD = []  # [path, size, received bytes] while an upload's bytes are coming in


def esp_line(esp, line):
    """GET_FW_VERSION, START_IO, SYNC_AUTH, STOP_IO, 'UPLOAD <path> <size>' (then the bytes),
    'START UPDATE <path>' of an uploaded RS1_<digits>.bin (the digits become the version)."""
    if line == 'GET_FW_VERSION':
        return esp['version'] + '\nOK\n'
    if line in ('START_IO', 'STOP_IO'):
        esp['io'] = line == 'START_IO'
        return 'OK\n'
    if line == 'SYNC_AUTH':
        esp['auth'] = True
        return 'OK\n'
    m = re.fullmatch(r'UPLOAD (/sdcard/\S+) (\d+)', line)
    if m:
        UPLOAD[:] = [m.group(1), int(m.group(2)), bytearray()]
        return 'OK\n'
    m = re.fullmatch(r'START UPDATE (/sdcard/\S*RS1_(\d+)\.bin)', line)
    if m and m.group(1) in esp['files']:
        esp['version'], esp['updated'] = '.'.join(m.group(2)), m.group(1)
        return 'OK\n'
    return 'ERROR\n'


def esp_input(fd, buf):
    """Takes upload bytes and whole ASCII lines off the front of buf; False when it must wait."""
    esp = S['modules'][0].get('esp')
    if UPLOAD:
        path, size, data = UPLOAD
        take = size - len(data)
        data += buf[:take]
        del buf[:take]
        if len(data) < size:
            return False
        esp['files'][path] = size
        UPLOAD.clear()
        reply = 'OK\n'
        log('-> ESP %d bytes for %s | <- OK' % (size, path))
    elif esp is None or not buf or buf[0] == 0x7E:
        return False
    elif b'\n' not in buf:
        return False
    else:
        line, _, rest = bytes(buf).partition(b'\n')
        buf[:] = rest
        reply = esp_line(esp, line.decode('latin-1').strip())
        log('-> ESP %s | <- %s' % (line.decode('latin-1').strip(), reply.strip().replace('\n', ' ')))
    os.write(fd, reply.encode())
    if os.environ.get('MODULEBUS_STATE'):
        dump()
    return True


# ---------------- framing ----------------

def checksum(b):
    c = 0xAA
    for x in b:
        c ^= x
    return c


def frames(src, tag, payload):
    """Reply frames; payloads over 254 bytes go as 255-byte frames plus a last shorter one."""
    out, rest = bytearray(), payload
    while True:
        chunk, rest = rest[:255], rest[255:]
        f = bytes([0x7E, ord('k'), ord('P'), 0xF0, src, tag, len(chunk)]) + chunk
        out += f + bytes([checksum(f)])
        if len(chunk) < 255:
            return bytes(out)


def handle(dest, tag, data):
    """Returns (src, reply tag, payload) or None for no reply."""
    m = S['modules'][0] if dest == 0xFE else next((x for x in S['modules'] if x['address'] == dest), None)
    if m is None:
        return dest, 0, b''
    src = m['address']
    if m['in_bootloader'] and tag == 0x04:
        return None  # the bootloader does not answer GetDeviceId
    if (m['in_bootloader'] and tag not in BOOTLOADER_TAGS) or tag not in HANDLERS:
        return src, 0, b''
    try:
        payload = HANDLERS[tag](m, bytes(data))
    except (IndexError, ValueError) as e:
        log('  error: %r' % e)
        payload = None
    return (src, 0, b'') if payload is None else (src, tag, payload)


def short(b, n=24):
    return b[:n].hex().upper() + ('..' if len(b) > n else '')


def serve(path):
    fd = os.open(path, os.O_RDWR | os.O_NOCTTY)
    tty.setraw(fd)  # raw mode, no echo
    log('modulebus: listening on %s (pid %d)' % (path, os.getpid()))
    buf, last = bytearray(), time.time()
    while True:
        r, _, _ = select.select([fd], [], [], 0.5)
        if not r:
            if buf and time.time() - last > 0.5:
                log('drop incomplete %s' % short(buf))
                buf.clear()
            continue
        try:
            chunk = os.read(fd, 4096)
        except OSError:
            chunk = b''
        if not chunk:  # socat has gone away
            log('modulebus: %s closed, exiting' % path)
            return
        buf += chunk
        last = time.time()
        while True:
            if esp_input(fd, buf):
                continue
            if UPLOAD or S['modules'][0].get('esp') and buf[:1] not in (b'', b'\x7e') and b'\x7e' not in buf:
                break
            start = buf.find(b'\x7ekP')
            if start < 0:
                del buf[:max(0, len(buf) - 2)]
                break
            del buf[:start]
            if len(buf) < 7 or len(buf) < 8 + buf[6]:
                break
            frame, buf[:] = bytes(buf[:8 + buf[6]]), buf[8 + buf[6]:]
            dest, tag, data = frame[3], frame[5], frame[7:-1]
            if checksum(frame[:-1]) != frame[-1]:
                log('bad checksum, ignored: %s' % short(frame))
                continue
            if S['silent']:
                log('silent, ignored: %s %s' % (NAMES.get(tag, '%02X' % tag), short(data)))
                continue
            res = handle(dest, tag, data)
            req = '-> %02X %s %s' % (dest, NAMES.get(tag, '?%02X' % tag), short(data))
            if res is None:
                log(req + ' | no reply')
                continue
            src, rtag, payload = res
            os.write(fd, frames(src, rtag, payload))
            log(req + ' | <- %02X %s len %d %s' % (src, NAMES.get(rtag, '%02X' % rtag), len(payload), short(payload)))
            if os.environ.get('MODULEBUS_STATE') and rtag and tag not in READ_ONLY_TAGS:
                dump()


if __name__ == '__main__':
    if len(sys.argv) != 2:
        sys.exit('usage: modulebus.py <pty-path>')
    signal.signal(signal.SIGUSR1, toggle_silent)
    signal.signal(signal.SIGUSR2, dump)
    signal.signal(signal.SIGTERM, lambda *_: sys.exit(0))
    try:
        serve(sys.argv[1])
    except KeyboardInterrupt:
        pass
